/*
 * Holds a phone number split into country code, national number, parts and optional extension and
 * raw input, and serializes it through Externalizable. readExternal must consume fields in exactly
 * the order writeExternal emits them: country code, national number, part count then parts,
 * extension flag and optional value, raw-input flag and optional value, leading-zero flag.
 */
package app.phone;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.ArrayList;
import java.util.List;

public class ParsedNumber implements Externalizable {

	public String countryCode = "";

	public String nationalNumber = "";

	public List<String> parts = new ArrayList<String>();

	public String extension = "";
	public boolean hasExtension;

	public boolean hasLeadingZeros = false;

	public String rawInput = "";
	public boolean hasRawInput;

	public void readExternal(ObjectInput in) throws IOException {
		countryCode = in.readUTF();
		nationalNumber = in.readUTF();
		int size = in.readInt();
		for (int i = 0; i < size; i++) {
			// Parts are appended, so reading into an instance whose list already has entries keeps
			// them.
			parts.add(in.readUTF());
		}
		// Optional values only set their flag when present
		if (in.readBoolean()) {
			String value = in.readUTF();
			hasExtension = true;
			extension = value;
		}
		if (in.readBoolean()) {
			String value = in.readUTF();
			hasRawInput = true;
			rawInput = value;
		}
		hasLeadingZeros = in.readBoolean();
	}

	public void writeExternal(ObjectOutput out) throws IOException {
		out.writeUTF(countryCode);
		out.writeUTF(nationalNumber);
		int size = parts.size();
		out.writeInt(size);
		for (int i = 0; i < size; i++) {
			out.writeUTF(parts.get(i));
		}
		// The text follows only when its flag is true, so an extension set without hasExtension is
		// not written.
		out.writeBoolean(hasExtension);
		if (hasExtension) {
			out.writeUTF(extension);
		}
		out.writeBoolean(hasRawInput);
		if (hasRawInput) {
			out.writeUTF(rawInput);
		}
		out.writeBoolean(hasLeadingZeros);
	}
}
