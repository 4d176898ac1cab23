// Stand-in for androidx.room:room-guava's GuavaRoom (Maven Central does not serve room-guava): runs
// a DAO call on the database's executor, inside a transaction when asked, and hands back its result
// as a ListenableFuture.
package androidx.room.guava;

import androidx.concurrent.futures.ResolvableFuture;
import androidx.room.RoomDatabase;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

public class GuavaRoom {
    public static <T> ListenableFuture<T> createListenableFuture(final RoomDatabase roomDatabase,
                                                               final boolean inTransaction,
                                                               final Callable<T> callable) {
        final ResolvableFuture<T> future = ResolvableFuture.create();
        Executor executor = inTransaction ? roomDatabase.getTransactionExecutor() : roomDatabase.getQueryExecutor();
        executor.execute(() -> {
            if (future.isCancelled()) {
                return;
            }
            try {
                T result = inTransaction ? roomDatabase.runInTransaction(callable) : callable.call();
                future.set(result);
            } catch (Throwable t) {
                future.setException(t);
            }
        });
        return future;
    }
}
