package com.samsung.android.sdk.samsungpay.v2.payment.sheet;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Samsung Pay SDK's payment sheet (the SDK is not served): its controls by id.
 */
public class CustomSheet {
    public final List<SheetControl> controls = new ArrayList<>();

    public void addControl(SheetControl control) {
        controls.add(control);
    }

    public SheetControl getSheetControl(String id) {
        for (SheetControl control : controls) {
            if (control.id.equals(id)) {
                return control;
            }
        }
        return null;
    }

    public void updateControl(SheetControl control) {
        for (int i = 0; i < controls.size(); i++) {
            if (controls.get(i).id.equals(control.id)) {
                controls.set(i, control);
            }
        }
    }
}
