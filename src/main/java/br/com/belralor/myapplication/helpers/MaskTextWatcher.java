package br.com.belralor.myapplication.helpers;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

final class MaskTextWatcher implements TextWatcher {
    boolean isUpdating;
    final EditText editText;
    final String mask;
    String oldValue;

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    MaskTextWatcher(String mascara, EditText text) {
        this.mask = mascara;
        this.editText = text;
        this.oldValue = "";
    }

    // Reaplica a máscara: cada '#' recebe o próximo caractere digitado;
    // ao apagar, os caracteres fixos da máscara não são inseridos
    @Override
    public void onTextChanged(CharSequence editable, int i, int i2, int i3) {
        int i4 = 0;
        String unmasked = MaskUtils.unmask(editable.toString());
        String str = "";
        if (!this.isUpdating) {
            for (char c : this.mask.toCharArray()) {
                if (c != '#' && unmasked.length() > this.oldValue.length()) {
                    str = str + c;
                } else {
                    try {
                        str = str + unmasked.charAt(i4);
                        i4++;
                    } catch (Exception e) {
                        break;
                    }
                }
            }
            this.isUpdating = true;
            this.editText.setText(str);
            this.editText.setSelection(str.length());
            return;
        }
        this.oldValue = unmasked;
        this.isUpdating = false;
    }

}
