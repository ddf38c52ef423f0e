/*
 * Checks that MenuHelper keeps ids, texts and icons in insertion order and returns INVALID_ID
 * outside the filled range. A menu added without icons reports null icons.
 */
package com.ja.openchat.views.menu;

import static org.junit.Assert.*;

import org.junit.Test;

public class MenuHelperTest {

    @Test
    public void idsTextsAndIconsStayInLine() {
        MenuHelper menu = new MenuHelper();
        menu.addMenu(MenuHelper.MENU_ADD_FRIEND, "add", 11);
        menu.addMenu(MenuHelper.MENU_SCAN_TEXT, "scan", 13);
        assertEquals(MenuHelper.MENU_SCAN_TEXT, menu.getId(1));
        assertArrayEquals(new String[]{"add", "scan"}, menu.getTexts());
        assertArrayEquals(new int[]{11, 13}, menu.getIcons());
        // 2 is one past the last index and -1 is below the first; both give INVALID_ID rather than
        // throwing.
        assertEquals(MenuHelper.INVALID_ID, menu.getId(2));
        assertEquals(MenuHelper.INVALID_ID, menu.getId(-1));
    }

    @Test
    public void noIconsGiveNull() {
        MenuHelper menu = new MenuHelper();
        menu.addMenu(MenuHelper.MENU_ADD_GROUP, "group");
        assertNull(menu.getIcons());
        assertEquals(MenuHelper.MENU_ADD_GROUP, menu.getId(0));
    }
}
