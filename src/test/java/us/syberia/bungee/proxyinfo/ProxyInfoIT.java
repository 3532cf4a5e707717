/*
 * Starts the proxy once with players Alice and Bob. It feeds seven command lines on standard input
 * and captures everything printed to standard output as a list of lines. Each test then checks
 * those lines for the enable and disable messages, the help and about replies, the manager's
 * figures, and which senders receive any output.
 */
package us.syberia.bungee.proxyinfo;

import static org.junit.Assert.*;

import java.io.*;
import java.nio.charset.StandardCharsets;
import java.util.*;
import net.md_5.bungee.BungeeCord;
import org.junit.BeforeClass;
import org.junit.Test;

public class ProxyInfoIT {

    private static List<String> out;

    @BeforeClass
    public static void runProxy() throws IOException {
        String input = "Alice /imanager\nBob /imanager\nBob /ihelp\nBob /iabout\nconsole /ihelp\nconsole /iabout\nconsole /imanager\n";
        PrintStream stdout = System.out;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        System.setIn(new ByteArrayInputStream(input.getBytes(StandardCharsets.UTF_8)));
        // Autoflush with UTF-8 keeps every println in the buffer and keeps the section signs and
        // other non-ASCII characters intact when the buffer is decoded below.
        System.setOut(new PrintStream(buffer, true, "UTF-8"));
        try {
            BungeeCord.main(new String[]{"Alice", "Bob"});
        } finally {
            // Restores the real stdout even if the proxy throws, so later output is not swallowed
            // by the buffer.
            System.setOut(stdout);
        }
        out = Arrays.asList(new String(buffer.toByteArray(), StandardCharsets.UTF_8).split("\n"));
    }

    @Test
    public void enable() {
        // Index 6 is the seventh captured line, so any change to the number of lines printed
        // before enabling breaks this test.
        assertEquals("tProxy - Enabled tProxy v1 made with <3 by SampleDev", out.get(6));
    }

    @Test
    public void shutdownDisables() {
        assertEquals("tProxy - Disabled tProxy v1 made with <3 by SampleDev", out.get(out.size() - 1));
    }

    @Test
    public void help() {
        assertTrue(out.contains("[Bob] §8§l⏐ §7/imanager: §aMain command; displays Proxy info"));
    }

    @Test
    public void about() {
        assertTrue(out.contains("[Bob] §8§l⏐ §7Made with §a<3§7 by: §aSampleDev"));
    }

    @Test
    public void managerReadsTheRunningProxyAndConfig() {
        assertTrue(out.containsAll(Arrays.asList("[Alice] §8§l⏐ §7Total Players: §a2",
                "[Alice] §8§l⏐ §7Player Limit: §a100", "[Alice] §8§l⏐ §7Throttle Time: §a4000ms",
                "[Alice] §8§l⏐ §7Online Mode: §atrue", "[Alice] §8§l⏐ §7IP Forward: §afalse")));
    }

    @Test
    public void managerNeedsTheNode() {
        // Alice's single /imanager must give exactly 17 lines, while Bob's must give none at all.
        assertEquals(17, out.stream().filter(line -> line.startsWith("[Alice]")).count());
        assertFalse(out.contains("[Bob] §9tCord §8» §7Retrieving instance info..."));
    }

    @Test
    public void consoleGetsNothing() {
        assertFalse(out.stream().anyMatch(line -> line.startsWith("[CONSOLE]")));
    }
}
