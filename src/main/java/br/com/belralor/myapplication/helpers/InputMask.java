package br.com.belralor.myapplication.helpers;

import android.text.TextWatcher;
import android.widget.EditText;

// Cria o TextWatcher que aplica uma máscara, como "#.###", ao texto digitado

public class InputMask {

    public static TextWatcher create(String mask, EditText editText) {
        return new MaskTextWatcher(mask, editText);
    }
}
