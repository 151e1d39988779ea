// The name under which callers use the form builder b: its constructor and the append names of b's a(...) members.
package com.jgoodies.forms.extras;

import com.jgoodies.forms.layout.FormLayout;

import java.awt.Component;

import javax.swing.JLabel;

public class DefaultFormBuilder extends b {

    public DefaultFormBuilder(FormLayout layout) {
        super(layout);
    }

    public void append(Component component) {
        a(component);
    }

    public void append(Component component, Component field) {
        a(component, field);
    }

    public void append(Component component, Component field1, Component field2) {
        a(component, field1, field2);
    }

    public JLabel append(String label, Component component) {
        return a(label, component);
    }

    public JLabel append(String label, Component component, int columnSpan) {
        return a(label, component, columnSpan);
    }

    public JLabel append(String label, Component field1, Component field2) {
        return a(label, field1, field2);
    }
}
