/*
 * Stand-in for the cluster command layer's message bundles. A bundle is the properties file named
 * after it at the root of the class path (Prvf.properties, Prkc.properties). A message is the text
 * of its id with the args filled in by java.text.MessageFormat; an id that the file lacks comes back
 * as given, so plain text passes through.
 */
package oracle.ops.mgmt.nls;

import java.io.IOException;
import java.io.InputStream;
import java.text.MessageFormat;
import java.util.Properties;

public class MessageBundle {

    private Properties m_texts = new Properties();

    private MessageBundle(String name) {
        InputStream in = MessageBundle.class.getResourceAsStream("/" + name + ".properties");
        try {
            if (in != null) {
                m_texts.load(in);
                in.close();
            }
        } catch (IOException e) {
            // an unreadable bundle leaves every id passing through as given
        }
    }

    /**
     * Returns the bundle of that name.
     */
    public static MessageBundle getMessageBundle(String name) {
        return new MessageBundle(name);
    }

    /**
     * Returns the text of the id.
     */
    public String getMessage(String id, boolean flag) {
        return getMessage(id, flag, null);
    }

    /**
     * Returns the text of the id with the args filled in.
     */
    public String getMessage(String id, boolean flag, String[] args) {
        String text = m_texts.getProperty(id);
        if (text == null) {
            return id;
        }
        return MessageFormat.format(text, (Object[]) (args == null ? new String[0] : args));
    }
}
