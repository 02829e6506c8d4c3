/*
 * Drives the LockIt plug-in end to end through the stub Server, feeding it text lines for player
 * commands, clicks and breaks and checking what it prints and what it writes under plugins/LockIt.
 * Each test starts with the plugins folder deleted and a freshly loaded server, so the config and
 * lock files are created anew. restart reloads the plug-in over the files already on disk.
 */
package de.mivevex.lockmanager;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Server;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class LockItTest {
	private Server server;
	private final Path config = Path.of("plugins/LockIt/config.yml");

	@BeforeEach
	void start() throws Exception {
		if (new File("plugins").exists()) {
			// Deletes in reverse path order, so each file and subfolder goes before the folder
			// holding it; File.delete cannot remove a folder that still has entries.
			Files.walk(Path.of("plugins")).map(Path::toFile).sorted((x, y) -> y.compareTo(x)).forEach(File::delete);
		}
		restart();
	}

	/**
	 * A new Server drops the old plug-in instance and its in-memory players and op flags, while
	 * keeping everything already written to disk.
	 */
	private void restart() throws Exception {
		server = new Server();
		server.load();
	}

	private String run(String... lines) throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		// Everything printed while the lines are handled lands in the buffer, including the [name]
		// prefix that stub players put on their messages.
		System.setOut(new PrintStream(buffer));
		for (String line : lines) {
			server.handle(line);
		}
		System.setOut(out);
		return buffer.toString();
	}

	private static void assertHas(String output, String... parts) {
		for (String part : parts) {
			assertTrue(output.contains(part), output);
		}
	}

	@Test
	void enablingWritesTheDefaultsAndKeepsAnEditedList() throws Exception {
		assertHas(Files.readString(config), "- CHEST", "- DROPPER");
		// With the list reduced to STONE and the server reloaded, the file's list wins over the
		// bundled defaults: STONE locks, CHEST is refused, and CHEST is not written back.
		Files.writeString(config, "LockIt:\n  lockable: [STONE]\n");
		restart();
		assertHas(run("op a", "a /lock", "a click STONE 1 2 3", "a /lock", "a click CHEST 1 2 4"), "locked!", "not Lockable");
		assertTrue(!Files.readString(config).contains("CHEST"));
	}

	@Test
	void lockCommand() throws Exception {
		assertHas(run("op a", "a /lock", "a /lock x", "b /lock", "lock"),
				"[a] " + LockIt.prefix + " Click the Block to lock.", "§c/lock", "You don't", "Console!");
	}

	@Test
	void unlockCommand() throws Exception {
		assertHas(run("op a", "a /unlock", "b /unlock", "unlock"),
				"[a] " + LockIt.prefix + " Click the Block to unlock!", "You don't", "Console!");
	}

	@Test
	void lockingStoresTheBlockOrSaysWhyNot() throws Exception {
		assertHas(run("op a", "op b", "a /lock", "a click CHEST 1 2 3"), "succesfully locked!\nclick cancelled");
		assertHas(Files.readString(Path.of("plugins/LockIt/users").toFile().listFiles()[0].toPath()), "world=world, x=1.0, y=2.0, z=3.0");
		assertHas(run("a /lock", "a click STONE 1 2 4", "a /lock", "a click CHEST 1 2 3", "b /lock", "b click CHEST 1 2 3"),
				"not Lockable\nclick cancelled", "by you", "by an other user");
	}

	@Test
	void unlockingRemovesOnlyOnesOwnLock() throws Exception {
		run("op a", "op b", "a /lock", "a click CHEST 1 2 3");
		assertHas(run("b /unlock", "b click CHEST 1 2 3", "a /unlock", "a click CHEST 1 2 3", "a /unlock", "a click CHEST 1 2 3"),
				"by an other user", "succesfully unlocked!", "Block not locked");
		assertEquals("click went through\n", run("b click CHEST 1 2 3"));
	}

	@Test
	void anotherPlayersBlockCannotBeUsed() throws Exception {
		run("op a", "a /lock", "a click CHEST 1 2 3");
		assertEquals("[b] §cBlock locked by other user!\nclick cancelled\n", run("b click CHEST 1 2 3"));
		assertEquals("click went through\n", run("a click CHEST 1 2 3"));
	}

	@Test
	void onlyTheOwnerBreaksALockedBlockAndThatUnlocksIt() throws Exception {
		run("op a", "a /lock", "a click CHEST 1 2 3");
		assertEquals("[b] §cBlock locked by other user!\nbreak cancelled\n", run("b break CHEST 1 2 3"));
		assertEquals("break went through\n", run("a break CHEST 1 2 3"));
		// b's click now going through shows that the owner's break also released the lock.
		assertEquals("click went through\n", run("b click CHEST 1 2 3"));
	}
}
