package de.fenrafen;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.io.TempDir;

import standin.Console;

/**
 * Drives the plug-in through the stand-in server's console, as the README's start does, with the
 * compiled classes in place of the jar.
 */
abstract class ConsoleTest {

    @TempDir
    Path server;

    /** Runs the lines, then stop; returns all that the console printed. */
    String run(String... lines) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Console.run(new File("target/classes"), server.toFile(),
                new BufferedReader(new StringReader(String.join("\n", lines))), new PrintStream(out, true, StandardCharsets.UTF_8));
        return out.toString(StandardCharsets.UTF_8);
    }

    /** Writes config.yml before the start; features it leaves out are off. */
    void config(String yaml) throws Exception {
        Files.createDirectories(file("config.yml").getParent());
        Files.writeString(file("config.yml"), yaml);
    }

    Path file(String name) { return server.resolve("plugins/FenraFen/" + name); }

    static void has(String out, String... parts) {
        for (String part : parts) assertTrue(out.contains(part), "missing \"" + part + "\" in:\n" + out);
    }

    static void lacks(String out, String... parts) {
        for (String part : parts) assertFalse(out.contains(part), "unexpected \"" + part + "\" in:\n" + out);
    }
}
