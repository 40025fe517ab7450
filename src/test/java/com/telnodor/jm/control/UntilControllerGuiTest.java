/*
 * Checks that the GUI builds an UntilController named after the GUI's title, and that the GUI's
 * own class name is stored in GUI_CLASS so the element can be tied back to this editor.
 */
package com.telnodor.jm.control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.apache.jmeter.testelement.TestElement;
import org.junit.Test;

public class UntilControllerGuiTest {

    @Test
    public void createsAnUntilControllerWithTheTitlePanelName() {
        UntilControllerGui gui = new UntilControllerGui();
        gui.setName("until failure");

        TestElement element = gui.createTestElement();

        assertTrue(element instanceof UntilController);
        assertEquals("until failure", element.getName());
        assertEquals(UntilControllerGui.class.getName(), element.getPropertyAsString(TestElement.GUI_CLASS));
    }
}
