// Stand-in for the dictionary web API: answers GET /api/v2/entries/en/<word> from WordNet (extjwnl), else 404.
package standin;

import java.io.IOException;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.util.*;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpServer;

import net.sf.extjwnl.JWNLException;
import net.sf.extjwnl.data.*;
import net.sf.extjwnl.dictionary.Dictionary;

public final class DictionaryApi {
    public static void main(String[] args) throws JWNLException, IOException {
        Dictionary wordNet = Dictionary.getDefaultResourceInstance();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), Integer.parseInt(args[0])), 0);
        server.createContext("/api/v2/entries/en/", exchange -> {
            String word = exchange.getRequestURI().getPath().substring("/api/v2/entries/en/".length());
            List<Object> meanings = new ArrayList<>();
            try {
                for (IndexWord indexWord : wordNet.lookupAllIndexWords(word).getIndexWordArray()) {
                    // not WordNet's stem of a part of a phrase ("ice" for "ice cream")
                    if (indexWord.getLemma().split(" ").length == word.split(" ").length) {
                        meanings.add(meaning(indexWord));
                    }
                }
            } catch (JWNLException e) {
                throw new IOException(e);
            }
            // Only meanings are sent; the public API also sends the word and phonetics, and for an
            // unknown word a 404 object with a title and message.
            byte[] body = new Gson().toJson(List.of(Map.of("meanings", meanings))).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(meanings.isEmpty() ? 404 : 200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
    }

    private static Object meaning(IndexWord indexWord) throws JWNLException {
        List<Object> definitions = new ArrayList<>();
        Set<String> synonyms = new LinkedHashSet<>();
        Set<String> antonyms = new LinkedHashSet<>();
        for (Synset sense : indexWord.getSenses()) {
            definitions.add(Map.of("definition", sense.getGloss()));
            for (Word member : sense.getWords()) {
                if (!member.getLemma().equalsIgnoreCase(indexWord.getLemma())) {
                    synonyms.add(member.getLemma());
                } else {
                    member.getTargets(PointerType.ANTONYM).forEach(antonym -> antonyms.add(((Word) antonym).getLemma()));
                }
            }
        }
        return Map.of("partOfSpeech", indexWord.getPOS().getLabel(), "definitions", definitions, "synonyms", synonyms, "antonyms", antonyms);
    }
}
