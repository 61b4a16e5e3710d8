package game;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.rms.RecordComparator;
import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;

/**
 * Saved scores in a record store; each record holds a player's name and score.
 */
public class Score implements RecordComparator {

    private String storeName;

    public Score(String _storeName) {
        storeName = _storeName;
    }

    /**
     * All saved scores, highest first, one "name - score" a line; an empty text when there are
     * none.
     */
    public String getScores() {
        StringBuffer text = new StringBuffer();
        try {
            // Opening with create set to true makes a missing store an empty one, so the first
            // call gives an empty text.
            RecordStore rs = RecordStore.openRecordStore(storeName, true);
            // No filter. compare() below sets the order, highest score first. The enumeration is
            // not kept updated, so records added later are not seen.
            RecordEnumeration records = rs.enumerateRecords(null, this, false);
            while (records.hasNextElement()) {
                DataInputStream in = new DataInputStream(new ByteArrayInputStream(records.nextRecord()));
                // Fields are read in the order addScore writes them: UTF name, then int score.
                text.append(in.readUTF()).append(" - ").append(in.readInt()).append("\n");
            }
            records.destroy();
            rs.closeRecordStore();
        } catch (Exception e) {
            // On a failure the lines read so far are still returned.
            e.printStackTrace();
        }
        return text.toString();
    }

    /**
     * A storage failure comes out unchecked, so that the wait screen that runs this reports it.
     */
    public void addScore(int score, String name) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(bytes);
            out.writeUTF(name);
            out.writeInt(score);
            RecordStore rs = RecordStore.openRecordStore(storeName, true);
            // Each save adds a record, so the same name saved twice gives two entries.
            rs.addRecord(bytes.toByteArray(), 0, bytes.size());
            rs.closeRecordStore();
        } catch (Exception e) {
            // Only the cause's text is carried over into the unchecked exception.
            throw new RuntimeException(e.toString());
        }
    }

    /**
     * Orders records by score, highest first.
     */
    public int compare(byte[] rec1, byte[] rec2) {
        int score1 = readScore(rec1);
        int score2 = readScore(rec2);
        if (score1 > score2) {
            return PRECEDES;
        } else if (score1 < score2) {
            return FOLLOWS;
        }
        // Equal scores have no defined order between them.
        return EQUIVALENT;
    }

    private static int readScore(byte[] record) {
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(record));
        try {
            in.readUTF();
            return in.readInt();
        } catch (IOException e) {
            // A record that cannot be read sorts as a score of 0.
            return 0;
        }
    }

}
