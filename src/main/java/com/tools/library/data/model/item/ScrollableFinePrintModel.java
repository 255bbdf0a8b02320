/*
 * A FinePrintModel subtype adding nothing; id and text pass straight to super.
 */
package com.tools.library.data.model.item;

public class ScrollableFinePrintModel extends FinePrintModel {
    public ScrollableFinePrintModel(String id, String text) {
        super(id, text);
    }
}
