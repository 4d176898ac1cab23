/*
 * Resolves external entities for a SAX parser. It first accepts a system id that is an openable
 * file URL, then looks the public id up in one table, then matches the system id against suffix
 * keys. Mappings come from the constructors or from the two add methods at any later time. In the
 * constructors the first array fills the suffix table and the second fills the public table. The
 * suffix map holds the values, while the parallel key list keeps the order in which keys were
 * added.
 */
package app.MediaSource.xml.support.xml.DOM2SAX.DOM2SAX;

import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;

public class AudioFormatType implements EntityResolver{
    private Map publicMappings = new HashMap();

    private Map suffixMappings = new HashMap();

    /**
     * Keys in the order added, which decides the winner when several keys are suffixes of one
     * system id; a key added twice appears twice here while the map keeps only its last value.
     */
    private List suffixKeys = new ArrayList();

    public AudioFormatType() {
    }

    public AudioFormatType(String mapKey, String mapValue) {
        addMappings(new String[][]{{mapKey, mapValue}}, null);
    }

    public AudioFormatType(String[][] mapEntries) {
        addMappings(mapEntries, null);
    }

    public AudioFormatType(String[][] entryList1, String[][] entryList2) {
        addMappings(entryList1, entryList2);
    }

    /**
     * Each row must have at least two cells, key then value; a shorter row throws
     * ArrayIndexOutOfBoundsException.
     */
    private void addMappings(String[][] entryList1, String[][] entryList2) {
        if (entryList1 != null) {
            new ArrayList();
            int index = 0;
            int entryCount = entryList1.length;
            while (index < entryCount) {
                addSuffixMapping(entryList1[index][0], entryList1[index][1]);
                index++;
            }
        }
        if (entryList2 != null) {
            int index = 0;
            int entryCount = entryList2.length;
            while (index < entryCount) {
                addPublicMapping(entryList2[index][0], entryList2[index][1]);
                index++;
            }
        }
    }

    private boolean isReadableSibling(String fileLocation) {
        try {
            URL url = new URL(fileLocation);
            // A malformed string throws MalformedURLException, which is an IOException, and so
            // yields false; URLs of other protocols are never opened.
            if ("file".equals(url.getProtocol())) {
                url.openStream().close();
                return true;
            }
        } catch (IOException ioException) {
            // ignored
        }
        return false;
    }

    private String findSuffixMapping(String suffix) {
        String mapped = (String) suffixMappings.get(suffix);
        if (mapped != null) {
            return mapped;
        }
        int keyCount = suffixKeys.size();
        int index = 0;
        while (index < keyCount) {
            String key = (String) suffixKeys.get(index);
            // For key a.dtd, system id dtds/a.dtd has no exact entry but ends with a.dtd, so the
            // value mapped to a.dtd is returned.
            if (suffix.endsWith(key)) {
                return (String) suffixMappings.get(key);
            }
            index++;
        }
        return null;
    }

    @Override
    public InputSource resolveEntity(String publicId, String systemId) {
        if (systemId != null && isReadableSibling(systemId)) {
            return new InputSource(systemId);
        }
        if (publicId != null) {
            String mapped = (String) publicMappings.get(publicId);
            if (mapped != null) {
                return new InputSource(mapped);
            }
        }
        if (systemId != null) {
            String mapped = findSuffixMapping(systemId);
            // An unmapped system id is passed on unchanged; null is returned only when systemId is
            // null and the public id has no mapping.
            return mapped != null ? new InputSource(mapped) :
                    new InputSource(systemId);
        }
        return null;
    }

    public void addPublicMapping(String key, String value) {
        publicMappings.put(key, value);
    }

    public void addSuffixMapping(String key, String value) {
        suffixMappings.put(key, value);
        suffixKeys.add(key);
    }
}
