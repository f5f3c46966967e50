package app.callbacks;

/**
 * مهمة فارغة لا تقوم بأي عمل.
 */
public final class NoOpRunnable implements Runnable {

    public final int mode;

    public NoOpRunnable(int mode) {
        this.mode = mode;
    }

    /**
     * Usable where a Runnable is required but nothing should happen.
     */
    @Override
    public final void run() {
        // لا يوجد عمل في أي من الوضعين
    }
}
