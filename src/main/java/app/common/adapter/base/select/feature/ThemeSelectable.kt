package app.common.adapter.base.select.feature

/** Marks an adapter whose rows can be selected in the picker's theme (no members are called on it). */
interface ThemeSelectable
