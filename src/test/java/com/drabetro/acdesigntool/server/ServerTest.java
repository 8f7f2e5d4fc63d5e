/*
 * Checks Server.getListFile2 against a StandInServer. It must return the full URLs of a model
 * folder's files in listed order, an empty list for the root and for an unknown folder, and an
 * empty list once the server has stopped.
 */
package com.drabetro.acdesigntool.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.drabetro.acdesigntool.Config;
import com.drabetro.acdesigntool.StandIns;

import org.junit.Test;

import java.util.Arrays;

import standin.StandInServer;

public class ServerTest {

    @Test
    public void listsTheFilesOfAnIndexWithoutParentFolderOrSortLinks() throws Exception {
        StandInServer server = StandIns.start();
        try {
            // The expected list holds exactly the five files, so no parent-folder or sort entries
            // from the index page may appear in it.
            assertEquals(Arrays.asList(
                    Config.ROOT_SERVER + "kitchen/kitchen-01/kitchen-01.png",
                    Config.ROOT_SERVER + "kitchen/kitchen-01/mask.png",
                    Config.ROOT_SERVER + "kitchen/kitchen-01/mask2.png",
                    Config.ROOT_SERVER + "kitchen/kitchen-01/mask3.png",
                    Config.ROOT_SERVER + "kitchen/kitchen-01/mask4.png"),
                    new Server().getListFile2("kitchen/kitchen-01"));
            // The root lists only folders.
            assertTrue(new Server().getListFile2("").isEmpty());
            // An unknown folder must give an empty list rather than an exception.
            assertTrue(new Server().getListFile2("kitchen/kitchen-99").isEmpty());
        } finally {
            server.stop();
        }
        // This runs after stop, while Config still points at the closed port, so an unreachable
        // server must also yield an empty list.
        assertTrue(new Server().getListFile2("kitchen/kitchen-01").isEmpty());
    }
}
