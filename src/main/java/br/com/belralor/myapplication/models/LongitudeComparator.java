package br.com.belralor.myapplication.models;

import java.util.Comparator;

final class LongitudeComparator implements Comparator {
    public int compareLongitude(Posto a, Posto b) {
        double aVal = a.getLongitude();
        double bVal = b.getLongitude();
        return (aVal < bVal ? -1 : (aVal > bVal ? 1 : 0));
    }

    public int compare(Object a, Object b) {
        return compareLongitude((Posto) a, (Posto) b);
    }
}
