/*
 * Shared by two stand-ins that can't be had here, ML Kit's on-device translation and language
 * identification (stubs/com/google/mlkit/nl) and the backend's AI translation (stubs/backend):
 * a small glossary of everyday words and phrases in seven languages, used word by word.
 * translate() looks each word (or the longest phrase of up to three words) up in the source
 * language and writes the target language's entry; a word it doesn't know stays as it is. Word
 * order and grammar are not handled. identify() names the language of a text from its script
 * (Hangul, kana, Han) or, for Latin script, from which language's words it contains; "und" when
 * it can't tell.
 */
package standin;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class Glossary {
    public static final List<String> LANGUAGES = Arrays.asList("en", "zh", "ja", "ko", "fr", "de", "es");

    // en | zh | ja | ko | fr | de | es
    private static final String[] ROWS = {
            "hello|你好|こんにちは|안녕하세요|bonjour|hallo|hola",
            "good morning|早上好|おはよう|좋은 아침|bonjour|guten morgen|buenos días",
            "good night|晚安|おやすみ|안녕히 주무세요|bonne nuit|gute nacht|buenas noches",
            "thank you|谢谢|ありがとう|감사합니다|merci|danke|gracias",
            "goodbye|再见|さようなら|안녕히 가세요|au revoir|auf wiedersehen|adiós",
            "welcome|欢迎|ようこそ|환영합니다|bienvenue|willkommen|bienvenido",
            "world|世界|世界|세계|monde|welt|mundo",
            "good|好|良い|좋은|bon|gut|bueno",
            "morning|早上|朝|아침|matin|morgen|mañana",
            "night|夜|夜|밤|nuit|nacht|noche",
            "day|天|日|날|jour|tag|día",
            "water|水|水|물|eau|wasser|agua",
            "coffee|咖啡|コーヒー|커피|café|kaffee|café",
            "tea|茶|お茶|차|thé|tee|té",
            "menu|菜单|メニュー|메뉴|menu|speisekarte|menú",
            "price|价格|価格|가격|prix|preis|precio",
            "exit|出口|出口|출구|sortie|ausgang|salida",
            "entrance|入口|入口|입구|entrée|eingang|entrada",
            "open|营业|営業中|영업 중|ouvert|geöffnet|abierto",
            "closed|关闭|閉店|닫힘|fermé|geschlossen|cerrado",
            "station|车站|駅|역|gare|bahnhof|estación",
            "train|火车|電車|기차|train|zug|tren",
            "airport|机场|空港|공항|aéroport|flughafen|aeropuerto",
            "hotel|酒店|ホテル|호텔|hôtel|hotel|hotel",
            "toilet|厕所|トイレ|화장실|toilettes|toilette|baño",
            "hospital|医院|病院|병원|hôpital|krankenhaus|hospital",
            "danger|危险|危険|위험|danger|gefahr|peligro",
            "stop|停|止まれ|정지|stop|halt|alto",
            "left|左|左|왼쪽|gauche|links|izquierda",
            "right|右|右|오른쪽|droite|rechts|derecha",
            "street|街道|通り|거리|rue|straße|calle",
            "city|城市|都市|도시|ville|stadt|ciudad",
            "book|书|本|책|livre|buch|libro",
            "friend|朋友|友達|친구|ami|freund|amigo",
            "love|爱|愛|사랑|amour|liebe|amor",
            "food|食物|食べ物|음식|nourriture|essen|comida",
            "rice|米饭|ご飯|밥|riz|reis|arroz",
            "chicken|鸡肉|鶏肉|닭고기|poulet|hähnchen|pollo",
            "beef|牛肉|牛肉|소고기|bœuf|rindfleisch|carne de res",
            "fish|鱼|魚|생선|poisson|fisch|pescado",
            "today|今天|今日|오늘|aujourd'hui|heute|hoy",
            "tomorrow|明天|明日|내일|demain|morgen|mañana",
            "yes|是|はい|네|oui|ja|sí",
            "no|不|いいえ|아니요|non|nein|no",
            "please|请|お願いします|제발|s'il vous plaît|bitte|por favor",
            "sorry|对不起|すみません|죄송합니다|désolé|entschuldigung|lo siento",
            "help|帮助|助けて|도움|aide|hilfe|ayuda",
            "time|时间|時間|시간|temps|zeit|tiempo",
            "game|游戏|ゲーム|게임|jeu|spiel|juego",
            "start|开始|スタート|시작|commencer|start|empezar",
            "settings|设置|設定|설정|paramètres|einstellungen|ajustes",
            "level|等级|レベル|레벨|niveau|stufe|nivel",
            "the|||||der|el",
            "is|是|です|입니다|est|ist|es",
            "and|和|と|그리고|et|und|y",
            "i|我|私|나|je|ich|yo",
            "you|你|あなた|당신|vous|sie|usted",
            "new|新|新しい|새로운|nouveau|neu|nuevo",
            "big|大|大きい|큰|grand|groß|grande",
            "small|小|小さい|작은|petit|klein|pequeño",
    };

    // per language: entry (lower case) -> row index
    private static final Map<String, Map<String, Integer>> INDEX = new HashMap<>();
    private static final int MAX_PHRASE_WORDS = 3;

    static {
        for (String lang : LANGUAGES) INDEX.put(lang, new HashMap<>());
        for (int row = 0; row < ROWS.length; row++) {
            String[] cells = ROWS[row].split("\\|", -1);
            for (int i = 0; i < LANGUAGES.size(); i++) {
                String cell = cells[i].trim().toLowerCase(Locale.ROOT);
                if (!cell.isEmpty()) INDEX.get(LANGUAGES.get(i)).putIfAbsent(cell, row);
            }
        }
    }

    private Glossary() {
    }

    public static boolean supports(String language) {
        return LANGUAGES.contains(primary(language));
    }

    private static String primary(String tag) {
        if (tag == null) return "";
        String t = tag.toLowerCase(Locale.ROOT).replace('_', '-');
        int dash = t.indexOf('-');
        return dash < 0 ? t : t.substring(0, dash);
    }

    private static boolean unspaced(String language) {
        return language.equals("zh") || language.equals("ja");
    }

    private static String cell(int row, String language) {
        return ROWS[row].split("\\|", -1)[LANGUAGES.indexOf(language)];
    }

    /** The text word by word in the target language; unknown words are kept. */
    public static String translate(String text, String source, String target) {
        String src = primary(source);
        String tgt = primary(target);
        if (text == null || text.isEmpty() || src.equals(tgt) || !supports(src) || !supports(tgt)) return text;
        String[] lines = text.split("\n", -1);
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < lines.length; i++) {
            if (i > 0) out.append('\n');
            out.append(translateLine(lines[i], src, tgt));
        }
        return out.toString();
    }

    private static String translateLine(String line, String src, String tgt) {
        Map<String, Integer> index = INDEX.get(src);
        List<String> pieces = new ArrayList<>();
        if (unspaced(src)) {
            int i = 0;
            while (i < line.length()) {
                int matched = 0;
                Integer row = null;
                for (int end = line.length(); end > i; end--) {
                    Integer r = index.get(line.substring(i, end).toLowerCase(Locale.ROOT));
                    if (r != null) {
                        row = r;
                        matched = end - i;
                        break;
                    }
                }
                if (row != null) {
                    pieces.add(cell(row, tgt));
                    i += matched;
                } else {
                    int start = i;
                    i = line.offsetByCodePoints(i, 1);
                    String ch = line.substring(start, i);
                    if (!ch.isBlank()) pieces.add(ch);
                }
            }
        } else {
            String[] words = line.trim().split("\\s+");
            int i = 0;
            while (i < words.length) {
                if (words[i].isEmpty()) {
                    i++;
                    continue;
                }
                int taken = 0;
                String translated = null;
                for (int n = Math.min(MAX_PHRASE_WORDS, words.length - i); n >= 1 && translated == null; n--) {
                    StringBuilder phrase = new StringBuilder();
                    for (int k = 0; k < n; k++) {
                        if (k > 0) phrase.append(' ');
                        phrase.append(words[i + k]);
                    }
                    String[] split = splitPunctuation(phrase.toString());
                    Integer row = index.get(split[1].toLowerCase(Locale.ROOT));
                    if (row != null) {
                        String t = cell(row, tgt);
                        if (!unspaced(tgt) && Character.isUpperCase(split[1].codePointAt(0)) && !t.isEmpty()) {
                            t = t.substring(0, 1).toUpperCase(Locale.ROOT) + t.substring(1);
                        }
                        translated = split[0] + t + split[2];
                        taken = n;
                    }
                }
                if (translated == null) {
                    translated = words[i];
                    taken = 1;
                }
                if (!translated.isEmpty()) pieces.add(translated);
                i += taken;
            }
        }
        return String.join(unspaced(tgt) ? "" : " ", pieces);
    }

    /** {leading punctuation, word, trailing punctuation} */
    private static String[] splitPunctuation(String s) {
        int a = 0;
        int b = s.length();
        while (a < b && !Character.isLetterOrDigit(s.charAt(a))) a++;
        while (b > a && !Character.isLetterOrDigit(s.charAt(b - 1)) && s.charAt(b - 1) != '\'') b--;
        return new String[]{s.substring(0, a), s.substring(a, b), s.substring(b)};
    }

    /** BCP-47 code of the text's language, or "und". */
    public static String identify(String text) {
        if (text == null || text.isBlank()) return "und";
        int han = 0, kana = 0, hangul = 0, latin = 0;
        for (int cp : text.codePoints().toArray()) {
            Character.UnicodeScript s = Character.UnicodeScript.of(cp);
            if (s == Character.UnicodeScript.HAN) han++;
            else if (s == Character.UnicodeScript.HIRAGANA || s == Character.UnicodeScript.KATAKANA) kana++;
            else if (s == Character.UnicodeScript.HANGUL) hangul++;
            else if (s == Character.UnicodeScript.LATIN) latin++;
        }
        if (hangul > 0 && hangul >= kana) return "ko";
        if (kana > 0) return "ja";
        if (han > 0 && han >= latin) return "zh";
        if (latin == 0) return "und";
        String best = "und";
        int bestHits = 0;
        for (String lang : new String[]{"en", "fr", "de", "es"}) {
            int hits = 0;
            for (String word : text.toLowerCase(Locale.ROOT).split("[^\\p{L}']+")) {
                if (!word.isEmpty() && INDEX.get(lang).containsKey(word)) hits++;
            }
            if (hits > bestHits) {
                bestHits = hits;
                best = lang;
            }
        }
        return best;
    }
}
