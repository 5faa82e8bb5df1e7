/*
 * Keeps a top-five table of scores and names in static arrays, backed by the record store
 * "PinguScores" with one record per slot, each an int score followed by a UTF name. The
 * constructor loads the store, or rebuilds it if needed. setScore and the getters touch only the
 * arrays, and doFinalize writes them back and closes the store. Any store or stream error clears
 * valid, and from then on nothing is loaded or saved. Empty slots hold -1 and a one-space name.
 */
package ys.pingu;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

class PinguScores {

    public static final int NUM_RECORDS = 5;

    // Fields
    private static RecordStore rs = null;
    /**
     * Kept highest first by setScore.
     */
    private static int[] score = new int[NUM_RECORDS];
    private static String[] scoreName = new String[NUM_RECORDS];
    /**
     * Nothing sets this back to true once it is false.
     */
    private static boolean valid = true;

    public static void doFinalize() {

	// Called from destroyApp()
	byte[] b;
	
	// Slot i is written to record i + 1, because record ids start at 1.
	if (valid && rs != null) {
	    for (int i = 0; i < PinguScores.NUM_RECORDS; i++) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(baos);
		try {
		    dos.writeInt(score[i]);
		    dos.writeUTF(scoreName[i]);
		}
		catch (IOException ioe) {
		    valid = false;
		}
		b = baos.toByteArray();
		try {
		    rs.setRecord(i + 1, b, 0, b.length);
		}
		catch (RecordStoreException rse) {
		    valid = false;
		}
		baos = null;
		dos = null;
	    }
	    try {
                rs.closeRecordStore();
            }
	    catch (RecordStoreException rse) {
                valid = false;
            }
        }
	// Cleared even when nothing was saved, so a later constructor reopens the store.
	rs = null;
    }
    
    public PinguScores() {
        if (valid) {
	    // Initialize records
	    for (int i = 0; i < NUM_RECORDS; i++) {
	    	// The arrays are emptied first, so if the store cannot be opened the table starts
	    	// empty.
	    	score[i] = -1;
		scoreName[i] = " ";
	    }

            // Open the record store
            if (rs == null) {
                try {
		    rs = RecordStore.openRecordStore("PinguScores", true);
                    // A store with any other record count is deleted and refilled with five empty
                    // records, so that ids 1 to 5 exist for reading and saving.
                    if (rs.getNumRecords() != NUM_RECORDS) {
			rs.closeRecordStore();
			rs = null;
                        RecordStore.deleteRecordStore("PinguScores");
			rs = RecordStore.openRecordStore("PinguScores", true);
                        for (int i = 0; i < NUM_RECORDS; i++) {
			    byte[] b;
                            ByteArrayOutputStream baos = new ByteArrayOutputStream();
			    DataOutputStream dos = new DataOutputStream(baos);
			    try {
				dos.writeInt(score[i]);
				dos.writeUTF(scoreName[i]);
			    }
			    catch (IOException ioe) {
				valid = false;
			    }
			    b = baos.toByteArray();
			    rs.addRecord(b, 0, b.length);
			    baos = null;
			    dos = null;
                        }
                    }
                }
                catch (RecordStoreException rse) {
                     rs = null;
		     valid = false;
                }
            }
            
            if (valid) {
		for (int i = 0; i < NUM_RECORDS; i++) {
		    try {
			ByteArrayInputStream bais = new ByteArrayInputStream(rs.getRecord(i + 1));
			DataInputStream is = new DataInputStream(bais);
			try {
			    score[i] = is.readInt();
			    scoreName[i] = is.readUTF();
			}
			catch (IOException ioe) {
			    valid = false;
			}
		    }
		    catch (RecordStoreException rse) {
			valid = false;
		    }
                }
		return;
            }
        }
    }

    /**
     * Inserts at the first slot with a lower score and shifts the lower entries down, dropping the
     * last one. Example: [90,50,30,-1,-1] with 60 gives i=1; slot 3 takes 30 and slot 2 takes 50,
     * giving [90,60,50,30,-1]. A tie goes below the existing score, and a value beating no slot
     * changes nothing.
     */
    public static void setScore(int value, String name) {
        for (int i = 0; i < NUM_RECORDS; i++) {
            if (value > score[i]) {
                for (int k = (NUM_RECORDS - 1); k > i; k--) {
                    // Empty slots are not copied down.
                    if (score[k-1] >= 0) {
                        score[k] = score[k-1];
                        scoreName[k] = scoreName[k-1];
                    }
                }
                score[i] = value;
                if (name != null) {
                    scoreName[i] = name;
                }
                else {
                    scoreName[i] = " ";
                }
                break;
            }
        }
    }
    
    public static int getScore(int idx) {
        if (idx < 0 || idx >= NUM_RECORDS) {
            return -1;
        }
	return score[idx];
    }

    public static String getScoreName(int idx) {
        if (idx < 0 || idx >= NUM_RECORDS) {
            return " ";
        }
	return scoreName[idx];
    }

    public static boolean isHighScore(int value) {
        // Returns true if all entries are empty or 
        // if the value is higher than the smallest score
        for (int i = 0; i < NUM_RECORDS; i++) {
            // An empty slot holds -1, so any score of 0 or more counts while a slot is free.
            if (value > score[i]) {
                return true;
            }
        }
        return false;
    }
}
