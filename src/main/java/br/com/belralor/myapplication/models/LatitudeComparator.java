package br.com.belralor.myapplication.models;

import java.util.Comparator;

final class LatitudeComparator implements Comparator {
    public int compareLatitude(Posto a, Posto b) {
        double aVal = a.getLatitude();
        double bVal = b.getLatitude();
        return (aVal < bVal ? -1 : (aVal > bVal ? 1 : 0));
    }

    public int compare(Object a, Object b) {
        return compareLatitude((Posto) a, (Posto) b);
    }
}
