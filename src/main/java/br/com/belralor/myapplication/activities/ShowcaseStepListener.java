/*
 * Chains MainActivity's showcase tour: each time a step is hidden it advances the step counter,
 * dismisses the current view and asks the activity to show the next one.
 */
package br.com.belralor.myapplication.activities;

import com.github.amlcurran.showcaseview.ShowcaseView;
import com.github.amlcurran.showcaseview.SimpleShowcaseEventListener;

class ShowcaseStepListener extends SimpleShowcaseEventListener{
    final MainActivity activity;

    ShowcaseStepListener(MainActivity activity){
        this.activity = activity;
    }

    @Override
    public void onShowcaseViewHide(ShowcaseView view) {
        activity.showcaseStep ++;
        activity.dismissShowcase(activity.showcaseView);
        activity.showShowcase();
    }
}
