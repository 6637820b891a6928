package br.com.belralor.myapplication.activities;

class MainLoadHandler extends com.b.a.a.ac {
    final MainActivity activity;

    MainLoadHandler(MainActivity activity) {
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
