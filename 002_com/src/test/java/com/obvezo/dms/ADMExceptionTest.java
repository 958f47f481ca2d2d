package com.obvezo.dms;

import static org.junit.Assert.assertEquals;

import com.obvezo.dms.shared.MessageId;
import com.qualara.language.internal.StringsSupport;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Locale;

import org.junit.Test;

public class ADMExceptionTest {

    @Test
    public void theMessageIsTheLocalizedTextOfItsIdWithArgumentsAndDetails() throws Exception {
        String id = MessageId.UNKNOWN_ERROR.getId();
        File tx = File.createTempFile("dms", "_en.tx");
        // The text is looked up under the key "dms/" + id + "_MSG_ID". Its {0} is filled from the
        // arguments.
        Files.write(tx.toPath(), ("<?xml version='1.0' encoding='UTF-8'?><spsstx description='en'>"
                + "<tuv key='dms/" + id + "_MSG_ID' language='en'>Could not read {0}</tuv></spsstx>")
                .getBytes(StandardCharsets.UTF_8));
        Locale locale = Locale.getDefault();
        // The reset makes the strings reload from this file. It is repeated in finally so that
        // later tests do not see this file.
        System.setProperty(StringsSupport.PROP_TX_FILE, tx.getPath());
        try {
            // English is the default here, so the "en" entry is chosen.
            Locale.setDefault(Locale.ENGLISH);
            StringsSupport.unitTestReset();
            // Details are appended in parentheses after the formatted text. Without details,
            // nothing is appended.
            assertEquals(id + ": Could not read a.csv (disk full)",
                    new ADMException(MessageId.UNKNOWN_ERROR, new Object[] {"a.csv"}, "disk full").getMessage());
            assertEquals(id + ": Could not read b.csv",
                    new ADMException(MessageId.UNKNOWN_ERROR, new Object[] {"b.csv"}).getMessage());
        } finally {
            System.clearProperty(StringsSupport.PROP_TX_FILE);
            StringsSupport.unitTestReset();
            Locale.setDefault(locale);
            tx.delete();
        }
    }
}
