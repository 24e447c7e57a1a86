/*
 * Models the rows of a list that mixes entered text, suggestions, spacers, headers and model
 * entries, each implementing ListItem2 so an adapter can pick a layout from getItemType. Every
 * subclass stores its view type in a final field set once in its constructor. Equality compares
 * the content a row shows, while hashing is coarse: four subclasses return a constant equal to
 * their view type, HeaderItem hashes its text and ModelItem its model's rawId, so items of one
 * kind that differ only in content often share a hash.
 */
package com.walletconnect;

import kotlin.jvm.internal.Intrinsics;

/**
 * Each subclass fixes its own view type, 1 through 6, which getItemType returns.
 */
public abstract class InputItem implements ListItem2 {

    /**
     * Row for the entered text; text is the only non-final field, and since hashCode ignores it,
     * reassigning text never changes the item's hash.
     */
    public static final class EnteredTextItem extends InputItem {
        public final int viewType;
        public String text;
        public final boolean isFocused;
        public final boolean isEnabled;
        public final boolean isReadOnly;
        public final boolean isVisible;

        public EnteredTextItem(String enteredText, boolean isFocused, boolean isEnabled, boolean isVisible, boolean isReadOnly) {
            Intrinsics.checkNotNullParameter(enteredText, "enteredText");
            this.viewType = 1;
            text = enteredText;
            this.isFocused = isFocused;
            this.isEnabled = isEnabled;
            this.isVisible = isVisible;
            this.isReadOnly = isReadOnly;
        }

        @Override
        public final int getItemType() {
            return this.viewType;
        }

        @Override
        public final boolean equals(Object obj) {
            boolean sameType = obj instanceof EnteredTextItem;
            if (!sameType) {
                return false;
            }
            // After the instanceof check the ternary always takes the cast branch, so
            // enteredTextItem is never null below; equality needs the same text and the same four
            // flags.
            EnteredTextItem enteredTextItem = sameType ? (EnteredTextItem) obj : null;
            return Intrinsics.areEqual(enteredTextItem.text, this.text) && enteredTextItem.isFocused == this.isFocused && this.isEnabled == enteredTextItem.isEnabled && this.isReadOnly == enteredTextItem.isReadOnly && this.isVisible == enteredTextItem.isVisible;
        }

        @Override
        public final int hashCode() {
            // A constant hash keeps the equals/hashCode contract, because every EnteredTextItem
            // returns 1 whatever its text or flags.
            return 1;
        }
    }

    /**
     * Row wrapping one Suggestion; two rows are equal exactly when Intrinsics.areEqual finds their
     * suggestions equal, which defers to Suggestion.equals.
     */
    public static final class SuggestionItem extends InputItem {
        public final int viewType;
        public final Suggestion suggestion;

        public SuggestionItem(Suggestion suggestion) {
            Intrinsics.checkNotNullParameter(suggestion, "suggestion");
            this.viewType = 2;
            this.suggestion = suggestion;
        }

        @Override
        public final int getItemType() {
            return this.viewType;
        }

        @Override
        public final boolean equals(Object obj) {
            boolean sameType = obj instanceof SuggestionItem;
            if (!sameType) {
                return false;
            }
            SuggestionItem suggestionItem = sameType ? (SuggestionItem) obj : null;
            return Intrinsics.areEqual(suggestionItem.suggestion, this.suggestion);
        }

        @Override
        public final int hashCode() {
            return 2;
        }
    }

    public static final class SpacerItem extends InputItem {
        public final int viewType;

        public SpacerItem(int variant) {
            this.viewType = 3;
        }

        public SpacerItem() {
            this(0);
        }

        @Override
        public final int getItemType() {
            return this.viewType;
        }

        @Override
        public final boolean equals(Object obj) {
            // Any two SpacerItem instances are equal and both hash to 3, so spacers are
            // interchangeable.
            return obj instanceof SpacerItem;
        }

        @Override
        public final int hashCode() {
            return 3;
        }
    }

    public static final class HeaderItem extends InputItem {
        public final int viewType;
        public final String text;

        /**
         * Non-null text is enforced here, which lets hashCode call text.hashCode without a null
         * check.
         */
        public HeaderItem(String text) {
            Intrinsics.checkNotNullParameter(text, "text");
            this.viewType = 4;
            this.text = text;
        }

        @Override
        public final int getItemType() {
            return this.viewType;
        }

        @Override
        public final boolean equals(Object obj) {
            boolean sameType = obj instanceof HeaderItem;
            if (!sameType) {
                return false;
            }
            return Intrinsics.areEqual(this.text, (sameType ? (HeaderItem) obj : null).text);
        }

        @Override
        public final int hashCode() {
            return this.text.hashCode();
        }
    }

    public static final class ModelItem extends InputItem {
        public final int viewType;
        public final boolean isHighlighted;
        public final boolean isSelected;
        public final SearchHistoryModel model;

        public ModelItem(SearchHistoryModel searchHistoryModel, boolean isSelected, boolean isHighlighted) {
            Intrinsics.checkNotNullParameter(searchHistoryModel, "model");
            this.viewType = 5;
            this.model = searchHistoryModel;
            this.isSelected = isSelected;
            this.isHighlighted = isHighlighted;
        }

        @Override
        public final int getItemType() {
            return this.viewType;
        }

        @Override
        public final boolean equals(Object obj) {
            boolean sameType = obj instanceof ModelItem;
            if (!sameType) {
                return false;
            }
            ModelItem modelItem = sameType ? (ModelItem) obj : null;
            // Toggling selection or highlight makes a new item unequal to the old one, while its
            // hash from rawId stays the same.
            return Intrinsics.areEqual(this.model, modelItem.model) && this.isSelected == modelItem.isSelected && this.isHighlighted == modelItem.isHighlighted;
        }

        @Override
        public final int hashCode() {
            // The (int) cast narrows rawId; for a long id such as 4294967297 it keeps the low 32
            // bits and yields 1, so distinct ids can share a hash while equals still tells them
            // apart.
            return (int) this.model.rawId;
        }
    }

    public static final class PreviewItem extends InputItem {
        public final int viewType;
        public final SearchHistoryModel model;

        /**
         * No null check is made on the model; equals still works with a null model because
         * Intrinsics.areEqual treats two nulls as equal, and hashCode returns 6 without touching
         * it.
         */
        public PreviewItem(SearchHistoryModel searchHistoryModel) {
            this.viewType = 6;
            this.model = searchHistoryModel;
        }

        @Override
        public final int getItemType() {
            return this.viewType;
        }

        @Override
        public final boolean equals(Object obj) {
            boolean sameType = obj instanceof PreviewItem;
            if (!sameType) {
                return false;
            }
            return Intrinsics.areEqual(this.model, (sameType ? (PreviewItem) obj : null).model);
        }

        @Override
        public final int hashCode() {
            return 6;
        }
    }
}
