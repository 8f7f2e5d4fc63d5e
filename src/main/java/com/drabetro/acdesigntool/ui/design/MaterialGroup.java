/*
 * Titled expandable group whose children are MaterialCategory entries, in the form the category
 * list adapter expects.
 */
package com.drabetro.acdesigntool.ui.design;

import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;

import java.util.List;

class MaterialGroup extends ExpandableGroup<MaterialCategory> {

    MaterialGroup(String title, List<MaterialCategory> items) {
        super(title, items);
    }
}
