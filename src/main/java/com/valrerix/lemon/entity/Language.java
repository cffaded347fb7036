package com.valrerix.lemon.entity;

/**
 * One row of the language list: the label shown, the value stored by LanguageConfig ("" = system)
 * and whether the row is ticked.
 */
public class Language {
    public String name;
    public String value;
    public boolean isSelect;

    public Language(String name, String value, boolean isSelect) {
        this.name = name;
        this.value = value;
        this.isSelect = isSelect;
    }
}
