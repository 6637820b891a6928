/*
 * Smooth-scrolls the station list to the displayed count, read when the task runs rather than when
 * it is posted.
 */
package br.com.belralor.myapplication.activities;

class ScrollToPositionTask implements Runnable {

    final LoadMoreClickListener listener;

    ScrollToPositionTask(LoadMoreClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.activity.listView.smoothScrollToPosition(listener.activity.quantidadeExibida);
    }
}
