/*
 * Finds a view's binding class by reflection rather than from a fixed table. The layout's resource
 * name becomes a class name under com.ja.openchat.databinding, and that class's
 * (DataBindingComponent, View) constructor builds the binding. getLayoutId turns a tag back into
 * an R.layout field value. convertBrIdToString knows only the two BR ids, and the overload for
 * bindings that span several root views always returns null.
 */
package com.ja.openchat;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.lang.reflect.Constructor;

/** The app's layout → binding map: layout {@code foo_bar} (tag {@code layout/foo_bar_0}) → FooBarBindingImpl. */
public class DataBinderMapperImpl extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        Object tag = view.getTag();
        // Views without a string tag starting with "layout/" get null rather than an error.
        if (!(tag instanceof String) || !((String) tag).startsWith("layout/")) {
            return null;
        }
        String name = view.getResources().getResourceEntryName(layoutId);
        // The tag must name the same layout: for layout activity_report only
        // "layout/activity_report_0" passes.
        if (!tag.equals("layout/" + name + "_0")) {
            throw new IllegalArgumentException("The tag for " + name + " is invalid. Received: " + tag);
        }
        try {
            // For example, activity_report loads ActivityReportBindingImpl; if the class is
            // missing, null is returned below.
            Class<?> impl = Class.forName("com.ja.openchat.databinding." + className(name) + "BindingImpl");
            Constructor<?> c = impl.getConstructor(DataBindingComponent.class, View.class);
            return (ViewDataBinding) c.newInstance(component, view);
        } catch (ClassNotFoundException e) {
            return null;
        } catch (ReflectiveOperationException e) {
            // An exception thrown inside the binding constructor arrives wrapped, so its cause is
            // rethrown instead.
            throw new RuntimeException(e.getCause() != null ? e.getCause() : e);
        }
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        if (tag == null || !tag.startsWith("layout/") || !tag.endsWith("_0")) {
            return 0;
        }
        // Strips the prefix and the two-character "_0" suffix: "layout/fragment_contact_0" gives
        // "fragment_contact".
        String name = tag.substring("layout/".length(), tag.length() - 2);
        try {
            return R.layout.class.getField(name).getInt(null);
        } catch (ReflectiveOperationException e) {
            // An unknown layout name maps to 0, the same as a malformed tag.
            return 0;
        }
    }

    @Override
    public String convertBrIdToString(int id) {
        return id == BR.viewModel ? "viewModel" : id == BR._all ? "_all" : null;
    }

    static String className(String layout) {
        StringBuilder sb = new StringBuilder();
        // Each part between underscores is capitalised, and empty parts from doubled or edge
        // underscores are dropped, so "fragment__contact_list" gives "FragmentContactList".
        for (String part : layout.split("_")) {
            if (!part.isEmpty()) {
                sb.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
            }
        }
        return sb.toString();
    }
}
