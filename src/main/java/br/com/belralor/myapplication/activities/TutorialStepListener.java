/*
 * Chains ListaActivity's tutorial: each time a step's showcase is hidden it increments
 * passoTutorial, dismisses the current tutorial view and asks the activity to show the next step.
 */
package br.com.belralor.myapplication.activities;

import com.github.amlcurran.showcaseview.ShowcaseView;
import com.github.amlcurran.showcaseview.SimpleShowcaseEventListener;

class TutorialStepListener extends SimpleShowcaseEventListener{

    final ListaActivity activity;

    TutorialStepListener(ListaActivity activity){
        this.activity = activity;
    }

    @Override
    public void onShowcaseViewHide(ShowcaseView view) {
        activity.passoTutorial ++;
        activity.dismissTutorial(activity.tutorial);
        activity.showTutorial();
    }
}
