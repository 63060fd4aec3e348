/*
 * Builds a label string by passing FileUtils3 fill results and HexCodec codes to HexCodec.concat.
 */
package unnamed;

class LabelProvider {
    public static String getLabel() {
        return HexCodec.concat(FileUtils3.fillInts(new int[]{
        }, 121), FileUtils3.fillChars(new char[]{
        }, 37),
                HexCodec.combineCodes(new int[]{
                        216,
                        228
                }));
    }
}
