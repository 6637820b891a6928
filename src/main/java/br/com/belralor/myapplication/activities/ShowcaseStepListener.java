package br.com.belralor.myapplication.activities;

class ShowcaseStepListener extends com.b.a.a.ac{
    final MainActivity activity;

    ShowcaseStepListener(MainActivity activity){
        this.activity = activity;
    }

    @Override
    public void a(com.b.a.a.w view) {
        // Moves the showcase forward one step by closing the current view and showing the next.
        activity.showcaseStep ++;
        activity.dismissShowcase(activity.showcaseView);
        activity.showShowcase();
    }
}
