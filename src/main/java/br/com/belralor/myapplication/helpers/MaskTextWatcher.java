/*
 * TextWatcher that rewrites an EditText's content to fit a pattern where '#' marks an input
 * character and other characters are literals.
 */
package br.com.belralor.myapplication.helpers;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

final class MaskTextWatcher implements TextWatcher {
    /**
     * Set before setText so that the re-entrant onTextChanged triggered by setText only records
     * oldValue and clears the flag.
     */
    boolean isUpdating;
    final EditText editText;
    final String mask;
    String oldValue;

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    MaskTextWatcher(String mask, EditText editText) {
        this.mask = mask;
        this.editText = editText;
        this.oldValue = "";
    }

    // Reaplica a máscara: cada '#' recebe o próximo caractere digitado;
    // ao apagar, os caracteres fixos da máscara não são inseridos
    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
        int index = 0;
        String unmasked = MaskUtils.unmask(text.toString());
        String masked = "";
        if (!this.isUpdating) {
            for (char c : this.mask.toCharArray()) {
                // Literals are added only while the text grows past oldValue, so deleting doesn't
                // re-add them. Example: mask "##/##" with unmasked "123" while growing gives
                // "12/3".
                if (c != '#' && unmasked.length() > this.oldValue.length()) {
                    masked = masked + c;
                } else {
                    try {
                        masked = masked + unmasked.charAt(index);
                        index++;
                    } catch (Exception e) {
                        // charAt throws once the input runs out, ending the mask early.
                        break;
                    }
                }
            }
            this.isUpdating = true;
            this.editText.setText(masked);
            this.editText.setSelection(masked.length());
            return;
        }
        this.oldValue = unmasked;
        this.isUpdating = false;
    }

}
