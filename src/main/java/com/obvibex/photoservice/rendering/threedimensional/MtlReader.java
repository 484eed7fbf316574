/*
 * Parses material definitions from a text reader into a list of material records. Each newmtl line
 * starts a new record, and the Ka, Ks, Kd, Ps, d, Ns and map_Kd lines after it fill that record
 * in. Keywords match without regard to case, and other lines are skipped. ObjLoader calls read
 * once per material library and indexes the result by name.
 */
package com.obvibex.photoservice.rendering.threedimensional;

import java.io.BufferedReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

public class MtlReader {

    /**
     * Wraps a bad number in an IOException so callers of read deal with one checked exception
     * type.
     */
    private static float parse(String str) throws IOException {
        try {
            return Float.parseFloat(str);
        } catch (NumberFormatException e) {
            throw new IOException(e);
        }
    }

    public static List<MtlModel> read(BufferedReader reader) throws IOException {

        List<MtlModel> list = new ArrayList<>();
        MtlModel mtlModel = null;
        StringTokenizer tokenizer;
        String line;

        while ((line = reader.readLine()) != null) {
            line = line.trim();
            // A trailing backslash continues the line: the next physical line is appended after a
            // space, and this repeats until the joined line no longer ends with a backslash.
            while (line.endsWith("\\")) {
                line = line.substring(0, line.length() - 2);
                final String newLine = reader.readLine();
                // If input ends inside a continuation, the records parsed so far are returned and
                // the unfinished line is dropped.
                if (newLine == null) {
                    return list;
                }
                line += " " + newLine;
            }
            tokenizer = new StringTokenizer(line);
            if (!tokenizer.hasMoreTokens()) {
                continue;
            }
            final String token = tokenizer.nextToken();
            if (token.equalsIgnoreCase("newmtl")) {
                // The name is everything after the six-character keyword, so a name containing
                // spaces stays whole.
                final String name = line.substring(6).trim();
                mtlModel = new MtlModel(name);
                list.add(mtlModel);
            } else if (token.equalsIgnoreCase("Ka")) {
                mtlModel.setKa(parse(tokenizer.nextToken()), parse(tokenizer.nextToken()), parse(tokenizer.nextToken()));
            } else if (token.equalsIgnoreCase("Ks")) {
                mtlModel.setKs(parse(tokenizer.nextToken()), parse(tokenizer.nextToken()), parse(tokenizer.nextToken()));
            } else if (token.equalsIgnoreCase("Kd")) {
                mtlModel.setKd(parse(tokenizer.nextToken()), parse(tokenizer.nextToken()), parse(tokenizer.nextToken()));
            } else if (token.equalsIgnoreCase("Ps")) {
                mtlModel.setPs(parse(tokenizer.nextToken()));
            } else if (token.equalsIgnoreCase("map_Kd")) {
                // map_Kd is also six characters long, so the texture file name is the rest of the
                // line, spaces included.
                mtlModel.setMapKd(line.substring(6).trim());
            } else if (token.equalsIgnoreCase("d")) {
                mtlModel.setD(parse(tokenizer.nextToken()));
            } else if (token.equalsIgnoreCase("Ns")) {
                mtlModel.setNs(parse(tokenizer.nextToken()));
            }
        }
        return list;
    }

}
