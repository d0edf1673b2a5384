/*
 * Looks a word up through an HTTP dictionary service and turns the JSON reply into a Word.
 * getWordInfo sends a GET, reads a 200 body, parses it with Gson and groups the first entry's
 * meanings by part of speech. The player is messaged on every outcome, and null comes back for a
 * non-200 reply or any exception.
 */
package me.mivavio.dictionary.word;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.mivavio.dictionary.utils.TextUtils;

import org.bukkit.entity.Player;

public class Dictionary {

    /**
     * A system property can replace the base; the word is appended directly, so the base must end
     * with the path separator.
     */
    private static final String API_URL = System.getProperty("dictionary.api.url", "https://api.dictionaryapi.dev/api/v2/entries/en/");

    public static Word getWordInfo(Player player, String word) {
        try {
            // Encode the word so it stays a single path segment
            URL url = new URL(API_URL + URLEncoder.encode(word, StandardCharsets.UTF_8).replace("+", "%20"));
            // URLEncoder writes spaces as '+', which a path does not read as a space, hence the
            // swap: "ice cream" becomes "ice%20cream".
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod("GET");
            // Connect and read timeouts are separate 5000 ms limits, so a slow server can hold the
            // caller longer than five seconds in total.
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);

            // Blocks the calling thread until the server answers, or for at most the timeouts above.
            int responseCode = connection.getResponseCode();
            // Only 200 is parsed; a 404 or any other status goes to the not-found branch.
            if (responseCode == HttpURLConnection.HTTP_OK) {
                StringBuilder content = new StringBuilder();
                String inputLine;
                try (BufferedReader in = new BufferedReader(new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8))) {
                    while ((inputLine = in.readLine()) != null) {
                        content.append(inputLine);
                    }
                } finally {
                    connection.disconnect();
                }

                // Parse JSON using Gson
                JsonArray jsonArray = JsonParser.parseString(content.toString()).getAsJsonArray();
                // The reply must be an array of entries and only the first is used; an empty array
                // or a non-array throws into the catch below.
                JsonObject wordObject = jsonArray.get(0).getAsJsonObject();

                // Extract meanings (parts of speech, definitions, etc.)
                JsonArray meanings = wordObject.getAsJsonArray("meanings");
                // Keyed by part of speech: a repeated part of speech keeps only its last meaning,
                // and iteration order is not the reply's order.
                Map<String, Word.PartOfSpeechInfo> partsOfSpeechInfo = new HashMap<>();

                for (JsonElement meaningElement : meanings) {
                    JsonObject meaningObject = meaningElement.getAsJsonObject();

                    // Extract part of speech
                    String partOfSpeech = meaningObject.get("partOfSpeech").getAsString();

                    // Extract definitions
                    JsonArray definitions = meaningObject.getAsJsonArray("definitions");
                    List<String> definitionsList = new ArrayList<>();
                    for (JsonElement definitionElement : definitions) {
                        JsonObject definitionObject = definitionElement.getAsJsonObject();
                        // A definition object without a "definition" field throws, dropping the
                        // whole lookup into the catch.
                        String definition = definitionObject.get("definition").getAsString();
                        definitionsList.add(definition);
                    }

                    // Extract synonyms
                    List<String> synonymsList = new ArrayList<>();
                    // Missing synonyms or antonyms leave an empty list rather than null.
                    if (meaningObject.has("synonyms")) {
                        JsonArray synonymsArray = meaningObject.getAsJsonArray("synonyms");
                        for (JsonElement synonymElement : synonymsArray) {
                            synonymsList.add(synonymElement.getAsString());
                        }
                    }

                    // Extract antonyms
                    List<String> antonymsList = new ArrayList<>();
                    if (meaningObject.has("antonyms")) {
                        JsonArray antonymsArray = meaningObject.getAsJsonArray("antonyms");
                        for (JsonElement antonymElement : antonymsArray) {
                            antonymsList.add(antonymElement.getAsString());
                        }
                    }

                    // Add to the map
                    partsOfSpeechInfo.put(partOfSpeech, new Word.PartOfSpeechInfo(definitionsList, synonymsList, antonymsList));
                }

                player.sendMessage(TextUtils.processColorCodes("&aSuccessfully found word!"));

                return new Word(word, partsOfSpeechInfo);
            } else {
                connection.disconnect();
                player.sendMessage(TextUtils.processColorCodes("&cWe have not found word, {word}".replace("{word}", word)));
                return null;
            }
        } catch (Exception e) {
            // Timeouts, I/O errors, parse errors and missing fields all end here with one generic
            // message.
            player.sendMessage(TextUtils.processColorCodes("&cAn unknown error has occurred!"));
            return null;
        }
    }

}
