package br.com.belralor.myapplication.fragments;

import android.view.MotionEvent;
import android.view.View;

class RatingTouchListener implements View.OnTouchListener {
    final InfoFragment fragment;

    RatingTouchListener(InfoFragment infoFragment) {
        this.fragment = infoFragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Once per touch, at its end: a tap's down and up would otherwise open two dialogs.
        if (event.getActionMasked() == MotionEvent.ACTION_UP)
            fragment.dialogs.showRatingDialog(fragment.getActivity(), fragment.posto);
        // Returning false leaves the touch unconsumed, so the RatingBar still receives it.
        return false;
    }
}
