/*
 * Base for a step that holds one typed result E plus an identifier, an optional flag, and title,
 * hint and unit resource ids. Each subclass decides what counts as an unchanged default. A
 * self-typed Builder collects the same settings, and a subclass builder produces the concrete
 * step.
 */
package com.tools.library.data.model;

public abstract class AbsStep<E> {

    String mIdentifier;
    boolean mIsOptional;
    int mTitle;
    int mHint;
    int mUnit;

    /**
     * Null until setResult is called, because the constructor does not set it.
     */
    E mResult;

    public AbsStep(String mIdentifier, boolean mIsOptional, int mTitle, int mHint,
                   int mUnit) {
        this.mIdentifier = mIdentifier;
        this.mIsOptional = mIsOptional;
        this.mTitle = mTitle;
        this.mHint = mHint;
        this.mUnit = mUnit;
    }

    public int getHint() {
        return mHint;
    }

    public String getIdentifier() {
        return mIdentifier;
    }

    public boolean getIsOptional() {
        return mIsOptional;
    }

    public E getResult() {
        return mResult;
    }

    public abstract boolean isDefaultValue();

    public int getTitle() {
        return mTitle;
    }

    public int getUnit() {
        return mUnit;
    }

    public void setResult(E result) {
        this.mResult = result;
    }

    /**
     * T is the concrete builder type, so setHint, setIsOptional and setUnit return it and a chain
     * keeps subclass setters available. Each subclass implements getThis by returning itself.
     */
    public abstract static class Builder<T extends Builder<T>> {
        String nestedIdentifier;
        boolean nestedIsOptional;
        int nestedTitle;
        int nestedHint;
        /**
         * Hint and unit stay 0 and the optional flag stays false unless their setters are called.
         */
        int nestedUnit;

        public Builder(String identifier, int title) {
            this.nestedIdentifier = identifier;
            this.nestedTitle = title;

        }

        public T setHint(int hint) {
            this.nestedHint = hint;
            return getThis();
        }

        public T setIsOptional(boolean isOptional) {
            this.nestedIsOptional = isOptional;
            return getThis();
        }

        public T setUnit(int unit) {
            this.nestedUnit = unit;
            return getThis();
        }

        @SuppressWarnings("unchecked")
        public abstract T getThis();

        public abstract AbsStep build();
    }
}
