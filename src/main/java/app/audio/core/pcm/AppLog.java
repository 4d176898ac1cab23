package app.audio.core.pcm;

/**
 * Worker thread that reports its progress to an {@link AppLogListener}.
 */
public abstract class AppLog extends Thread{



    /**
     * Default sample rate in Hz.
     */
    public static final int DEFAULT_RATE = 16000;

    public interface AppLogListener
    {
        void onReady();
        void onDone();
        
    }



    public abstract void setListener(AppLogListener listener);


    /**
     * Work done on the thread; subclasses report progress through the listener.
     */
    public abstract void process();

}
