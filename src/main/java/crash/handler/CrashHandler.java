package crash.handler;

import com.microsoft.appcenter.crashes.Crashes;
import com.microsoft.appcenter.utils.ShutdownHelper;

/**
 * A class that handles the uncaught exceptions.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    /**
     * The default handler before installing this wrapper.
     */
    public Thread.UncaughtExceptionHandler mPreviousHandler;

    /**
     * If set, the previous default handler is not kept and not called.
     */
    public boolean mDisabled;

    /**
     * Constructor.
     */
    public CrashHandler() {
        this.mDisabled = false;
    }

    /**
     * Registers uncaught exception handler.
     */
    public void install() {
        if (!this.mDisabled) {
            this.mPreviousHandler = Thread.getDefaultUncaughtExceptionHandler();
        } else {
            this.mPreviousHandler = null;
        }
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void uncaughtException(Thread t, Throwable e) {
        Crashes.getInstance().saveUncaughtException(t, e);
        Thread.UncaughtExceptionHandler previousHandler = this.mPreviousHandler;
        if (previousHandler != null) {
            previousHandler.uncaughtException(t, e);
        } else {
            ShutdownHelper.shutdown(10);
        }
    }

    /**
     * Unregisters uncaught exception handler.
     */
    public void uninstall() {
        Thread.setDefaultUncaughtExceptionHandler(this.mPreviousHandler);
    }
}
