/*
 * An AsyncTask base that keeps only a weak reference to its target, so a pending task does not
 * keep that target reachable. Each final callback reads the reference again and calls the matching
 * subclass hook only while the target still exists.
 */
package app.task;

import android.os.AsyncTask;

import java.lang.ref.WeakReference;

/**
 * AsyncTask that holds its target weakly and skips the callbacks once the target is gone.
 */
public abstract class WeakAsyncTask<Params, Progress, Result, WeakTarget> extends AsyncTask<Params, Progress, Result> {

  protected WeakReference<WeakTarget> reference;

  public WeakAsyncTask(WeakTarget target) {
    reference = new WeakReference<>(target);
  }

  protected abstract Result runTask(WeakTarget target, Params... params);

  protected abstract void afterExecute(WeakTarget target, Result result);


  protected void beforeExecute(WeakTarget target) {
  }



  @Override
  protected final Result doInBackground(Params... params) {
    WeakTarget target = reference.get();
    if (target != null) {
      return runTask(target, params);
    } else {
      // A collected target skips runTask, and null goes to onPostExecute as the result.
      return null;
    }
  }

  @Override
  protected final void onPostExecute(Result result) {
    // Read again because the target may have been collected while runTask ran.
    WeakTarget target = reference.get();
    if (target != null) {
      afterExecute(target, result);
    }
  }

  @Override
  protected final void onPreExecute() {
    WeakTarget target = reference.get();
    if (target != null) {
      beforeExecute(target);
    }
  }



}
