/*
 * Resolves unit test files under ./unitTestFiles relative to the working directory and creates the
 * $out output directory when it is asked for.
 */
package com.qualara.rdm.connection.util.dao.dbunit;

import java.io.File;

public class Config {
    public static File getTestFile(String in_name) {
        return new File("./unitTestFiles", in_name);
    }

    public static File getWriteableDirectory() {
        File dir = new File("./unitTestFiles/$out");
        dir.mkdirs();
        return dir;
    }
}
