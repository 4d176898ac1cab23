/*
 * Adds click and long-click dispatch to a RecyclerView adapter, and installs a default vertical
 * list layout manager when the adapter is attached. Listeners for the whole row and for child
 * views, keyed by view id, are registered up front. Each BaseViewHolder wires itself to those
 * listeners in its constructor, and on a click it reports a position corrected by an offset
 * captured during binding. Because holders wire themselves only once, every setter refuses to run
 * while the adapter is attached to a RecyclerView. Subclasses supply the holders and implement
 * bind.
 */
package com.qj.aiznms.adapter.rv;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.qj.aiznms.common.StreamCallback;

/**
 * The type bound ties every view holder to this adapter's inner BaseViewHolder, so holders can
 * read the outer listeners, context and RecyclerView.
 */
public abstract class AdapterListeners<VH extends AdapterListeners<?>.BaseViewHolder> extends RecyclerView.Adapter<VH> implements StreamCallback {

    private final Context context;
    private RecyclerView recyclerView;
    @Nullable
    private OnItemClickListener onItemClickListener;
    @Nullable
    private OnItemLongClickListener onItemLongClickListener;

    @Nullable
    private SparseArray<OnChildClickListener> childClickListeners;
    @Nullable
    private SparseArray<OnChildLongClickListener> childLongClickListeners;
    /**
     * A single value shared by all holders and overwritten on every bind, so it reflects the most
     * recent bind only.
     */
    private int positionOffset = 0;

    public AdapterListeners(Context context) {
        this.context = context;
        if (context == null) {
            throw new IllegalArgumentException("are you ok?");
        }
    }

    /**
     * Setters must run before attachment, because holders read the listener maps only once, when
     * they are constructed.
     */
    private void assertNotAttached() {
        if (recyclerView != null) {
            throw new IllegalStateException("are you ok?");
        }
    }

    @Override
    public Context getContext() {
        return context;
    }

    /**
     * Keeps a layout manager the RecyclerView already has, and installs the one from
     * createLayoutManager only when none is set.
     */
    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        if (recyclerView.getLayoutManager() == null) {
            RecyclerView.LayoutManager layoutManager = createLayoutManager(context);
            if (layoutManager != null) {
                this.recyclerView.setLayoutManager(layoutManager);
            }
        }
    }

    /**
     * Clearing the reference allows listener setters to be called again and leaves getRecyclerView
     * returning null.
     */
    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        this.recyclerView = null;
    }

    /**
     * Declared final so every bind records the offset first. For example, a bind for position 5 on
     * a holder whose adapter position is 3 stores 2, which getAdjustedPosition then adds.
     */
    @Override
    public final void onBindViewHolder(@NonNull VH holder, int position) {
        positionOffset = position - holder.getAdapterPosition();
        holder.bind(position);
    }

    /**
     * A subclass may return null to leave the RecyclerView without a layout manager.
     */
    protected RecyclerView.LayoutManager createLayoutManager(Context context) {
        return new LinearLayoutManager(context);
    }

    public void setOnItemClickListener(@Nullable OnItemClickListener listener) {
        assertNotAttached();
        this.onItemClickListener = listener;
    }

    public void setOnItemLongClickListener(@Nullable OnItemLongClickListener listener) {
        assertNotAttached();
        this.onItemLongClickListener = listener;
    }

    @Nullable
    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    /**
     * Passing a null listener still stores the id, so new holders attach to that child, but a long
     * click on it returns false.
     */
    public void setOnChildLongClickListener(@IdRes int id, @Nullable OnChildLongClickListener onChildLongClickListener) {
        assertNotAttached();
        if (childLongClickListeners == null) {
            childLongClickListeners = new SparseArray<>();
        }
        childLongClickListeners.put(id, onChildLongClickListener);
    }

    /**
     * Registering the same id again replaces the earlier listener; a null listener leaves the
     * child clickable with no effect.
     */
    public void setOnChildClickListener(@IdRes int id, @Nullable OnChildClickListener onChildClickListener) {
        assertNotAttached();
        if (childClickListeners == null) {
            childClickListeners = new SparseArray<>();
        }
        childClickListeners.put(id, onChildClickListener);
    }

    public interface OnItemClickListener {
        void onItemClick(RecyclerView parent, View view, int position);
    }

    public interface OnItemLongClickListener {
        boolean onItemLongClick(RecyclerView parent, View view, int position);
    }

    public interface OnChildClickListener {
        void onChildClick(RecyclerView parent, View view, int position);
    }

    public interface OnChildLongClickListener {
        boolean onChildLongClick(RecyclerView parent, View view, int position);
    }

    /**
     * ViewHolder should extend this ViewHolder to support {@link OnItemClickListener}, {@link OnItemLongClickListener}
     */
    public abstract class BaseViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        /**
         * Inflates against the attached RecyclerView for layout params without adding the view to
         * it, so it is meant to be called after attachment.
         */
        public BaseViewHolder(@LayoutRes int layoutId) {
            this(LayoutInflater.from(getContext()).inflate(layoutId, recyclerView, false));
        }

        public final <V extends View> V findViewById(@IdRes int id) {
            return getItemView().findViewById(id);
        }

        /**
         * A click on the row itself goes to the item listener, and any other view is looked up by
         * its id among the child listeners.
         */
        @Override
        public void onClick(View v) {
            int position = getAdjustedPosition();
            // Drops clicks whose corrected position falls outside the current item count, for
            // example after the list has shrunk.
            if (position < 0 || position >= getItemCount()) {
                return;
            }

            if (v == getItemView()) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(recyclerView, v, position);
                }
            } else if (childClickListeners != null) {
                OnChildClickListener listener = childClickListeners.get(v.getId());

                if (listener != null) {
                    listener.onChildClick(recyclerView, v, position);
                }
            }
        }

        /**
         * Returns false whenever no listener handles the event, leaving the long click unconsumed.
         */
        @Override
        public boolean onLongClick(View v) {
            int position = getAdjustedPosition();
            if (position < 0 || position >= getItemCount()) {
                return false;
            }

            if (v == getItemView()) {
                if (onItemLongClickListener != null) {
                    return onItemLongClickListener.onItemLongClick(recyclerView, v, position);
                }
                return false;
            }

            if (childLongClickListeners != null) {
                OnChildLongClickListener listener = childLongClickListeners.get(v.getId());
                if (listener != null) {
                    return listener.onChildLongClick(recyclerView, v, position);
                }
            }
            return false;
        }

        /**
         * Layout position plus the offset from the last bind; with a layout position of 4 and an
         * offset of 2, listeners receive 6.
         */
        protected final int getAdjustedPosition() {
            return getLayoutPosition() + positionOffset;
        }

        /**
         * Only listeners registered before this runs are wired; child ids with no matching view in
         * the layout are skipped.
         */
        public BaseViewHolder(View itemView) {
            super(itemView);
            if (onItemClickListener != null) {
                itemView.setOnClickListener(this);
            }
            if (onItemLongClickListener != null) {
                itemView.setOnLongClickListener(this);
            }
            if (childClickListeners != null) {
                for (int i = 0; i < childClickListeners.size(); i++) {
                    View childView = findViewById(childClickListeners.keyAt(i));
                    if (childView != null) {
                        childView.setOnClickListener(this);
                    }
                }
            }
            if (childLongClickListeners != null) {
                for (int i = 0; i < childLongClickListeners.size(); i++) {
                    View childView = findViewById(childLongClickListeners.keyAt(i));
                    if (childView != null) {
                        childView.setOnLongClickListener(this);
                    }
                }
            }
        }

        /**
         * Called from onBindViewHolder with the position the adapter was asked to bind.
         */
        public abstract void bind(int position);

        public final View getItemView() {
            return itemView;
        }
    }
}
