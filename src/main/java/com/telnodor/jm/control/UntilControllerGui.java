/*
 * Builds the editor panel for the until controller, which shows only the standard title panel, and
 * creates UntilController elements configured from it.
 */
package com.telnodor.jm.control;

import org.apache.jmeter.control.gui.AbstractControllerGui;
import org.apache.jmeter.testelement.TestElement;
import org.apache.jorphan.gui.layout.VerticalLayout;

public class UntilControllerGui extends AbstractControllerGui {
    private static final long serialVersionUID = 662904340863645555L;

    public UntilControllerGui() {
        init();
    }

    /** {@inheritDoc} */
    public TestElement createTestElement() {
        UntilController uc = new UntilController();
        // Copies the title panel's fields onto the new element, so it starts with the settings
        // shown in the GUI.
        modifyTestElement(uc);
        return uc;
    }
    /** {@inheritDoc} */
    public String getStaticLabel() {
        return "Until Controller";
    }
    /** {@inheritDoc} */
    public void modifyTestElement(TestElement uc) {
        configureTestElement(uc);
    }

    private void init() {
        setLayout(new VerticalLayout(5, VerticalLayout.BOTH, VerticalLayout.TOP));
        setBorder(makeBorder());
        add(makeTitlePanel());
    }

    public String getLabelResource() {
        // No resource key is given here; getStaticLabel supplies the fixed label instead.
        return null;
    }
}
