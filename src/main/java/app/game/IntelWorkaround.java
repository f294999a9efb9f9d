/*
 * Makes a copy of the running Windows executable with a fixed ASCII marker overwritten, relaunches
 * the program through that copy and exits. patchAndRelaunch reads the current process command and
 * does nothing when isAlreadyPatched finds no marker in the running binary. It then checks that
 * the binary sits three folders below an install folder that holds the expected exe. It writes the
 * patched copy once beside the original and starts it with the same JVM arguments.
 * isAlreadyPatched reads the running binary and returns true when the marker is absent.
 */
package app.game;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.management.ManagementFactory;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

public abstract class IntelWorkaround {
	public static final Logger2 log = LoggerFactory.forClass(IntelWorkaround.class);
	/**
	 * These are the marker bytes searched for in the executable; the patch rewrites each of them
	 * to '0' except hyphens, so the byte length stays the same.
	 */
	public static byte[] patchMarker = "8e0f7a12-bfb3-4fe8-b9a5-48fd50a15a9a".getBytes(StandardCharsets.US_ASCII);
	
	public static boolean patchAndRelaunch() {
		ProcessHandle self = ProcessHandle.current();
		Optional<String> path = self.info().command();
		if (!path.isPresent()) return false;
		String name = new File(path.get()).getName();
		// A binary without the marker is already a patched copy, so no further copy or relaunch is
		// made.
		if (isAlreadyPatched()) {
			log.info("Already running intel-workaround patched java executable.");
			return false;
		}
		
		if (!name.contains(".exe")) {
			log.info("Not an exe safety check");
			return false;
		}
		
		try {
			File exe_fireball = new File(self.info().command().get());
			File bin = exe_fireball.getAbsoluteFile().getParentFile();
			if (bin == null) return false;
			if (!bin.exists()) return false;
			File runtime = bin.getParentFile();
			if (runtime == null) return false;
			if (!runtime.exists()) return false;
			File install = runtime.getParentFile();
			if (install == null) return false;
			if (!install.exists()) return false;
			File exe = new File(install, "PokeMMO.exe");
			if (!exe.exists()) return false;
			// The copy goes beside the original with -patched before .exe, so java.exe becomes
			// java-patched.exe; an existing copy is reused without being rewritten.
			File exe_patched = new File(exe_fireball.getParentFile(), name.split("\\.exe")[0] + "-patched.exe");
			if (!exe_patched.exists()) {
				log.info("Creating intel-workaround patched java executable " + exe_patched.getAbsolutePath());
				byte[] content = Files.readAllBytes(exe_fireball.toPath());
				byte[] needle = patchMarker;
				int position = -1;
				
				// This is a byte-by-byte scan for the first marker occurrence. If none is found,
				// position stays -1 and the bytes are written unchanged.
				for (int i = 0; i < content.length-needle.length; i++) {
					boolean hit = true;
					byte[] a = content;
					for (int j = 0; j < needle.length; j++) {
						if (a[i+j] != needle[j]) {
							hit = false;
							break;
						}
					}
					if (hit) {
						position = i;
						break;
					}
				}
				
				if (position>-1) {
					for (int j = 0; j < needle.length; j++) {
						byte[] c = patchMarker;
						content[position+j] = c[j] == '-' ? (byte)'-' : (byte)'0';
					}
				}
				
				try (FileOutputStream out = new FileOutputStream(exe_patched)) {
					out.write(content);
				}catch(IOException e) {
					log.error("Failed to create intel-workaround patched java executable " + exe_patched.getAbsolutePath(), e);
					return false;
				}
				
				log.info("Created intel-workaround patched java executable " + exe_patched.getAbsolutePath());
			}
			List<String> subprocess = new ArrayList<>();
			subprocess.add(exe_patched.getAbsolutePath());
			// The current JVM input arguments are passed through unchanged, followed by -jar and
			// the exe name, resolved against the working directory.
			subprocess.addAll(ManagementFactory.getRuntimeMXBean().getInputArguments());
			subprocess.add("-jar");
			subprocess.add("PokeMMO.exe");
			try {
				log.info("Starting intel-workaround patched subprocess");
				new ProcessBuilder(subprocess).start();
			}catch(Exception e) {
				log.info("Failed to start patched java executable subprocess", e);
				return false;
			}
		}catch(Exception e) {
			log.info("Failed to patch subprocess", e);
			return false;
		}
		// Reached only after the subprocess has started; this process then ends with status 1.
		System.exit(1);
		return true;
	}
	
	public static boolean isAlreadyPatched() {
		ProcessHandle self = ProcessHandle.current();
		Optional<String> path = self.info().command();
		if (!path.isPresent()) return false;
		try {
			File exe_fireball = new File(path.get());
			byte[] content = Files.readAllBytes(exe_fireball.toPath());
			byte[] needle = patchMarker;
			int position = -1;
			
			for (int i = 0; i < content.length-needle.length; i++) {
				boolean hit = true;
				byte[] a = content;
				for (int j = 0; j < needle.length; j++) {
					if (a[i+j] != needle[j]) {
						hit = false;
						break;
					}
				}
				if (hit) {
					position = i;
					break;
				}
			}
			log.info("Intel workaround " + (position >= 0 ? "INACTIVE" : "ACTIVE"));
			return position < 0;
		}catch(IOException e) {
			log.error("", e);
			return false;
		}
	}
}
