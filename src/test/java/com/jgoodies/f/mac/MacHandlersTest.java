package com.jgoodies.f.mac;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import com.apple.eawt.ApplicationEvent;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * The Mac application menu. The host class isn't found, so the handlers count
 * as not installed and the File menu keeps its own Preferences and Exit items;
 * the adapter hands the host's About, Preferences and Quit requests to the
 * listeners given at install.
 */
class MacHandlersTest {

    @Test
    void adapterHandsEachHostRequestToItsListener() {
        List<String> heard = new ArrayList<>();
        boolean installed = MacHandlers.install(
                e -> heard.add("about"),
                e -> heard.add("preferences"),
                e -> heard.add("quit"));
        assertFalse(installed);
        assertFalse(MacHandlers.hasQuitListener());
        assertFalse(MacHandlers.hasPreferencesListener());

        MacAppAdapter adapter = new MacAppAdapter();
        adapter.handleQuit(new ApplicationEvent(this));
        adapter.handleAbout(new ApplicationEvent(this));
        adapter.handlePreferences(new ApplicationEvent(this));
        assertEquals(List.of("quit", "about", "preferences"), heard);
    }
}
