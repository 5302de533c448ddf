/*
 * Deletes expired log directories through the tracer's rotator whenever the tracer's handler runs
 * it.
 */
package logging.tracer;

class FlushTask implements Runnable {

    final AsyncFileTracer tracer;

    FlushTask(AsyncFileTracer tracer) {
        this.tracer = tracer;
    }

    @Override
    public void run() {
        tracer.getConfig().deleteExpiredFiles();
    }

}
