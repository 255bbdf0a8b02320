package com.tools.library.data.model.item;

/**
 * An item that the user answers; a tool counts it as done when {@link #isAnswered()} is true.
 */
public interface IAnswered {
    boolean isAnswered();
}
