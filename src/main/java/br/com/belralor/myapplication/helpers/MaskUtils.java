package br.com.belralor.myapplication.helpers;

// Remove da máscara os caracteres fixos, deixando só o que foi digitado

public class MaskUtils {

    public static String unmask(String text) {
        return text.replaceAll("[^0-9A-Za-z]", "");
    }
}
