import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;
import java.io.File;
import java.nio.file.*;
import java.util.Collections;

/**
 * Rewrites the AARs built on the old support library (material-dialogs, material-spinner, slidinguppanel...)
 * to androidx, as the Android Gradle Plugin's jetifier does. Run as a single-file source program with
 * jetifier-processor on the classpath:  java Jetify.java <dir with one folder per AAR>
 * Each target/aar/<name>/x.aar is transformed once (a .jetified marker beside it); AARs already on androidx
 * are left as they are.
 */
public class Jetify {
  public static void main(String[] args) throws Exception {
    Processor processor = Processor.Companion.createProcessor3(
        ConfigParser.INSTANCE.loadDefaultConfig(), false, false, true, false, true, null);
    try (DirectoryStream<Path> dirs = Files.newDirectoryStream(Paths.get(args[0]))) {
      for (Path dir : dirs) {
        Path marker = dir.resolve(".jetified");
        if (Files.exists(marker)) continue;
        try (DirectoryStream<Path> aars = Files.newDirectoryStream(dir, "*.aar")) {
          for (Path aar : aars) {
            File out = dir.resolve("jetified.tmp").toFile();
            processor.transform2(Collections.singleton(new FileMapping(aar.toFile(), out)), true, true);
            if (out.exists()) Files.move(out.toPath(), aar, StandardCopyOption.REPLACE_EXISTING);
          }
        }
        Files.createFile(marker);
      }
    }
  }
}
