// Stands in for the report service behind the library's IToolsAPIInterface
// (POST api/reports/tools/{toolId}): writes a PDF of a tool's exported answers and result with PDFBox.
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDDocumentInformation;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.font.PDFont;
import org.apache.pdfbox.pdmodel.font.PDType1Font;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.text.Normalizer;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

/**
 * Builds the report from the JSON of the library's CreateExportResultsBody:
 * {@code {"info": {"title", "subtitle", "country", "dateTime"},
 * "calculation": {"result", "resultById", "visibleQuestions", "visibleSections"},
 * "answers": {questionId: value, ...}}}. Answers whose question is marked invisible in
 * visibleQuestions are left out.
 */
public final class ReportPdf {

    /**
     * PDFBox warns (through java.util.logging) that it draws the standard fonts with a system font;
     * the PDF does not embed them, so that is quieted. Set before the fonts below are loaded.
     */
    private static final java.util.logging.Logger PDFBOX_FONT_LOG = quiet("org.apache.pdfbox.pdmodel.font");
    private static final float MARGIN = 56f;
    private static final PDFont REGULAR = PDType1Font.HELVETICA;
    private static final PDFont BOLD = PDType1Font.HELVETICA_BOLD;
    private static final Gson GSON = new Gson();

    private static java.util.logging.Logger quiet(String name) {
        java.util.logging.Logger logger = java.util.logging.Logger.getLogger(name);
        logger.setLevel(java.util.logging.Level.SEVERE);
        return logger;
    }

    private final PDDocument document = new PDDocument();
    private PDPageContentStream content;
    private float y;
    private final float width = PDRectangle.A4.getWidth() - 2 * MARGIN;

    private ReportPdf() {
    }

    /**
     * @param toolId the tool id from the path
     * @param body   the posted export body
     * @return the PDF bytes
     * @throws IllegalArgumentException when the body lacks info or answers
     */
    public static byte[] build(String toolId, JsonObject body) throws IOException {
        if (body == null || !body.has("info") || !body.get("info").isJsonObject())
            throw new IllegalArgumentException("The body has no info object.");
        if (!body.has("answers") || !body.get("answers").isJsonObject())
            throw new IllegalArgumentException("The body has no answers object.");
        ReportPdf pdf = new ReportPdf();
        try {
            return pdf.write(toolId, body);
        } finally {
            pdf.document.close();
        }
    }

    private byte[] write(String toolId, JsonObject body) throws IOException {
        JsonObject info = body.getAsJsonObject("info");
        JsonObject answers = body.getAsJsonObject("answers");
        JsonObject calculation = body.has("calculation") && body.get("calculation").isJsonObject()
                ? body.getAsJsonObject("calculation") : new JsonObject();
        JsonObject visibleQuestions = calculation.has("visibleQuestions") && calculation.get("visibleQuestions").isJsonObject()
                ? calculation.getAsJsonObject("visibleQuestions") : new JsonObject();

        String title = text(info.get("title"));
        if (title.isEmpty()) title = toolId;

        PDDocumentInformation documentInformation = document.getDocumentInformation();
        documentInformation.setTitle(clean(title));
        documentInformation.setSubject(clean(toolId + " report"));
        documentInformation.setCreationDate(Calendar.getInstance());

        newPage();
        paragraph(BOLD, 18, title);
        String subtitle = text(info.get("subtitle"));
        if (!subtitle.isEmpty()) paragraph(REGULAR, 12, subtitle);
        y -= 6;
        paragraph(REGULAR, 10, "Tool: " + toolId);
        String country = text(info.get("country"));
        if (!country.isEmpty()) paragraph(REGULAR, 10, "Country: " + country);
        String date = formatDate(text(info.get("dateTime")));
        if (!date.isEmpty()) paragraph(REGULAR, 10, "Date: " + date);

        y -= 10;
        paragraph(BOLD, 14, "Answers");
        int shown = 0;
        for (Map.Entry<String, JsonElement> answer : answers.entrySet()) {
            JsonElement visible = visibleQuestions.get(answer.getKey());
            if (visible != null && visible.isJsonPrimitive() && visible.getAsJsonPrimitive().isBoolean()
                    && !visible.getAsBoolean()) continue;
            paragraph(REGULAR, 11, answer.getKey() + ": " + text(answer.getValue()));
            shown++;
        }
        if (shown == 0) paragraph(REGULAR, 11, "(no answers)");

        y -= 10;
        paragraph(BOLD, 14, "Result");
        writeValue(calculation.get("result"));
        JsonElement resultById = calculation.get("resultById");
        if (resultById != null && !resultById.isJsonNull()) {
            y -= 6;
            paragraph(BOLD, 12, "Result by id");
            writeValue(resultById);
        }

        content.close();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        document.save(out);
        return out.toByteArray();
    }

    private void writeValue(JsonElement value) throws IOException {
        if (value == null || value.isJsonNull()) {
            paragraph(REGULAR, 11, "(no result)");
        } else if (value.isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : value.getAsJsonObject().entrySet())
                paragraph(REGULAR, 11, entry.getKey() + ": " + text(entry.getValue()));
        } else {
            paragraph(REGULAR, 11, text(value));
        }
    }

    private void newPage() throws IOException {
        if (content != null) content.close();
        PDPage page = new PDPage(PDRectangle.A4);
        document.addPage(page);
        content = new PDPageContentStream(document, page);
        y = PDRectangle.A4.getHeight() - MARGIN;
    }

    /** Writes text wrapped to the page width, starting a new page when the page is full. */
    private void paragraph(PDFont font, float size, String text) throws IOException {
        float leading = size * 1.35f;
        for (String line : wrap(font, size, clean(text))) {
            if (y - leading < MARGIN) newPage();
            y -= leading;
            content.beginText();
            content.setFont(font, size);
            content.newLineAtOffset(MARGIN, y);
            content.showText(line);
            content.endText();
        }
    }

    private List<String> wrap(PDFont font, float size, String text) throws IOException {
        List<String> lines = new ArrayList<>();
        for (String raw : text.split("\n", -1)) {
            StringBuilder line = new StringBuilder();
            for (String word : raw.split(" ")) {
                String candidate = line.length() == 0 ? word : line + " " + word;
                if (widthOf(font, size, candidate) <= width) {
                    line.setLength(0);
                    line.append(candidate);
                    continue;
                }
                if (line.length() > 0) lines.add(line.toString());
                line.setLength(0);
                // a word longer than the line is cut
                String rest = word;
                while (widthOf(font, size, rest) > width) {
                    int cut = rest.length() - 1;
                    while (cut > 1 && widthOf(font, size, rest.substring(0, cut)) > width) cut--;
                    lines.add(rest.substring(0, cut));
                    rest = rest.substring(cut);
                }
                line.append(rest);
            }
            lines.add(line.toString());
        }
        return lines;
    }

    private static float widthOf(PDFont font, float size, String text) throws IOException {
        return font.getStringWidth(text) / 1000f * size;
    }

    /**
     * Keeps what the standard Helvetica (WinAnsi) can show: accents it lacks are dropped
     * (č becomes c), tabs become spaces, other characters become '?'.
     */
    static String clean(String text) {
        StringBuilder out = new StringBuilder();
        text.codePoints().forEach(cp -> {
            if (cp == '\n') {
                out.append('\n');
                return;
            }
            if (cp == '\t' || cp == '\r') {
                out.append(' ');
                return;
            }
            String s = new String(Character.toChars(cp));
            if (canShow(s)) {
                out.append(s);
                return;
            }
            String base = Normalizer.normalize(s, Normalizer.Form.NFD).replaceAll("\\p{M}+", "");
            out.append(!base.isEmpty() && canShow(base) ? base : "?");
        });
        return out.toString();
    }

    private static boolean canShow(String s) {
        if (s.codePoints().anyMatch(Character::isISOControl)) return false;
        try {
            REGULAR.encode(s);
            BOLD.encode(s);
            return true;
        } catch (IllegalArgumentException | IOException e) {
            return false;
        }
    }

    /** An ISO instant is shown as "yyyy-MM-dd HH:mm UTC"; anything else as it came. */
    private static String formatDate(String dateTime) {
        if (dateTime.isEmpty()) return "";
        try {
            return DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm 'UTC'").withZone(ZoneOffset.UTC)
                    .format(Instant.parse(dateTime));
        } catch (DateTimeParseException e) {
            return dateTime;
        }
    }

    /** A JSON value as report text: strings as they are, whole numbers without ".0", lists joined. */
    static String text(JsonElement value) {
        if (value == null || value.isJsonNull()) return "";
        if (value.isJsonPrimitive()) {
            JsonPrimitive primitive = value.getAsJsonPrimitive();
            if (primitive.isNumber()) {
                BigDecimal number = primitive.getAsBigDecimal();
                try {
                    return number.toBigIntegerExact().toString();
                } catch (ArithmeticException notWhole) {
                    return number.stripTrailingZeros().toPlainString();
                }
            }
            if (primitive.isBoolean()) return primitive.getAsBoolean() ? "yes" : "no";
            return primitive.getAsString();
        }
        if (value.isJsonArray()) {
            List<String> parts = new ArrayList<>();
            for (JsonElement element : (JsonArray) value) parts.add(text(element));
            return String.join(", ", parts);
        }
        return GSON.toJson(value);
    }
}
