package br.com.belralor.myapplication.activities;

class TutorialStepListener extends com.b.a.a.ac{

    final ListaActivity activity;

    TutorialStepListener(ListaActivity activity){
        this.activity = activity;
    }

    @Override
    public void a(com.b.a.a.w view) {
        // Moves the tutorial forward one step by closing the current view and showing the next.
        activity.passoTutorial ++;
        activity.dismissTutorial(activity.tutorial);
        activity.showTutorial();
    }
}
