/*
 * Fetches the app's data from remote JSON web services over HTTP and maps it onto the model
 * classes. Each method builds a fresh RestTemplate, adds a Jackson converter and sends one GET to
 * a fixed endpoint. It returns the decoded object, or a list wrapping the decoded array, and the
 * list calls also send an Accept: application/json header. Any exception, whether network, HTTP
 * status or parsing, is logged and turned into a null return, so callers must treat null as
 * failure. The single shared instance holds no mutable state, and each call blocks until the
 * response arrives, so callers need to run it off Android's main thread.
 */
package ch.dravilix.neuchatelxamax1912.services;

import android.util.Log;

import ch.dravilix.neuchatelxamax1912.modele.Classement;
import ch.dravilix.neuchatelxamax1912.modele.InformationsApplication;
import ch.dravilix.neuchatelxamax1912.modele.Joueur;
import ch.dravilix.neuchatelxamax1912.modele.Match;
import ch.dravilix.neuchatelxamax1912.modele.MiniNews;
import ch.dravilix.neuchatelxamax1912.modele.News;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.http.converter.json.MappingJackson2HttpMessageConverter;
import org.springframework.web.client.RestTemplate;

/**
 * Les implémentations par défaut des services. Ils interrogent le webservices
 * afin d'obtenir les informations
 */
public class ImplApplicationServices implements IApplicationServices {

    /**
     * Created eagerly when the class loads; getInstance always returns this same object.
     */
    private static ImplApplicationServices ourInstance = new ImplApplicationServices();

    public static ImplApplicationServices getInstance() {
        return ourInstance;
    }

    /**
     * Private so that only the static instance exists.
     */
    private ImplApplicationServices() {
    }

    @Override
    public Match getDernierMatch() {

        Match result = null;

        try {
            RestTemplate restTemplate = new RestTemplate();
            // Each call builds its own RestTemplate and appends the Jackson converter to its
            // default converters, so that JSON bodies can be decoded into the model classes.
            restTemplate.getMessageConverters().add(new MappingJackson2HttpMessageConverter());
            // getForObject decodes the body straight into a Match. No Accept header is set here,
            // so the template advertises the media types its converters support.
            result = restTemplate.getForObject("http://club-api.example:8080/neuchatelxamaxfcs/services/getDernierMatchXamax", Match.class);

        } catch (Exception e) {

            // Only the message is logged, without the stack trace, and result stays null.
            Log.e("WebService", e.getMessage());

        }

        return result;

    }

    @Override
    public Match getProchainMatch() {

        Match result = null;

        try {
            RestTemplate restTemplate = new RestTemplate();
            restTemplate.getMessageConverters().add(new MappingJackson2HttpMessageConverter());
            // Same pattern as getDernierMatch; only the endpoint differs.
            result = restTemplate.getForObject("http://club-api.example:8080/neuchatelxamaxfcs/services/getProchainMatchXamax", Match.class);

        } catch (Exception e) {

            Log.e("WebService", e.getMessage());

        }

        return result;

    }

    @Override
    public InformationsApplication getInformationsApplication() {

        InformationsApplication result = null;

        try {

            RestTemplate restTemplate = new RestTemplate();
            restTemplate.getMessageConverters().add(new MappingJackson2HttpMessageConverter());
            // Decoded into InformationsApplication; null on any failure.
            result = restTemplate.getForObject("http://club-api.example:8080/neuchatelxamaxfcs/services/getInformationsApplication", InformationsApplication.class);

        } catch (Exception e) {

            Log.e("WebService", e.getMessage());

        }

        return result;

    }

    @Override
    public List<Classement> getMiniClassement() {
        List<Classement> result = null;

        try {

            // The Accept header asks the server for JSON only; the entity carries these headers
            // and no body.
            HttpHeaders requestHeaders = new HttpHeaders();
            List<MediaType> acceptableMediaTypes = new ArrayList<MediaType>();
            acceptableMediaTypes.add(MediaType.APPLICATION_JSON);
            requestHeaders.setAccept(acceptableMediaTypes);
            HttpEntity<?> requestEntity = new HttpEntity<Object>(requestHeaders);

            // Send the request as GET
            RestTemplate restTemplate = new RestTemplate();
            restTemplate.getMessageConverters().add(new MappingJackson2HttpMessageConverter());
            // Unlike in getClassement, ligue, periode and max are fixed in the query here. The
            // body is decoded as an array because the endpoint returns a JSON list.
            ResponseEntity<Classement[]> responseEntity = restTemplate.exchange("http://club-api.example:8080/neuchatelxamaxfcs/services/getClassementByLiguePeriode?ligue=CHL&periode=2016-2017&max=3", HttpMethod.GET, requestEntity, Classement[].class);
            // Arrays.asList wraps the array in a fixed-size list: set works, but add and remove
            // throw UnsupportedOperationException.
            result = Arrays.asList(responseEntity.getBody());

        } catch (Exception ex) {

            // Logged with the throwable, so the stack trace is kept; the result stays null.
            Log.e("", ex.getMessage(), ex);

        }

        return result;
    }

    @Override
    public List<Classement> getClassement(String periode, String ligue) {

        List<Classement> result = null;

        try {

            HttpHeaders requestHeaders = new HttpHeaders();
            List<MediaType> acceptableMediaTypes = new ArrayList<MediaType>();
            acceptableMediaTypes.add(MediaType.APPLICATION_JSON);
            requestHeaders.setAccept(acceptableMediaTypes);
            HttpEntity<?> requestEntity = new HttpEntity<Object>(requestHeaders);

            // Send the request as GET
            RestTemplate restTemplate = new RestTemplate();
            restTemplate.getMessageConverters().add(new MappingJackson2HttpMessageConverter());
            // The map fills the {ligue} and {periode} placeholders by name, and RestTemplate
            // encodes the values while expanding the URI template.
            Map<String, String> params = new HashMap<String, String>();
            params.put("periode", periode);
            params.put("ligue", ligue);

            // Example: getClassement("2016-2017", "CHL") sends the same query as
            // getMiniClassement, except max=20 instead of 3.
            ResponseEntity<Classement[]> responseEntity = restTemplate.exchange("http://club-api.example:8080/neuchatelxamaxfcs/services/getClassementByLiguePeriode?ligue={ligue}&periode={periode}&max=20", HttpMethod.GET, requestEntity, Classement[].class, params);

            result = Arrays.asList(responseEntity.getBody());

        } catch (Exception ex) {

            Log.e("", ex.getMessage(), ex);

        }

        return result;
    }

    @Override
    public List<Match> getMatchsXamax() {
        List<Match> result = null;

        try {

            HttpHeaders requestHeaders = new HttpHeaders();
            List<MediaType> acceptableMediaTypes = new ArrayList<MediaType>();
            acceptableMediaTypes.add(MediaType.APPLICATION_JSON);
            requestHeaders.setAccept(acceptableMediaTypes);
            HttpEntity<?> requestEntity = new HttpEntity<Object>(requestHeaders);

            // Send the request as GET
            RestTemplate restTemplate = new RestTemplate();
            restTemplate.getMessageConverters().add(new MappingJackson2HttpMessageConverter());
            // Takes no parameters, so the server decides which matches come back.
            ResponseEntity<Match[]> responseEntity = restTemplate.exchange("http://club-api.example:8080/neuchatelxamaxfcs/services/getListeAllMatchByCurrentLigue", HttpMethod.GET, requestEntity, Match[].class);
            result = Arrays.asList(responseEntity.getBody());

        } catch (Exception ex) {

            Log.e("", ex.getMessage(), ex);

        }

        return result;
    }

    @Override
    public List<MiniNews> getMinisNews() {
        List<MiniNews> result = null;

        try {

            HttpHeaders requestHeaders = new HttpHeaders();
            List<MediaType> acceptableMediaTypes = new ArrayList<MediaType>();
            acceptableMediaTypes.add(MediaType.APPLICATION_JSON);
            requestHeaders.setAccept(acceptableMediaTypes);
            HttpEntity<?> requestEntity = new HttpEntity<Object>(requestHeaders);

            // Send the request as GET
            RestTemplate restTemplate = new RestTemplate();
            restTemplate.getMessageConverters().add(new MappingJackson2HttpMessageConverter());
            // Decoded into MiniNews, a type separate from the full News returned by getActualites
            // and getDetailsNews.
            ResponseEntity<MiniNews[]> responseEntity = restTemplate.exchange("http://club-api.example:8080/neuchatelxamaxfcs/services/getListMiniNews", HttpMethod.GET, requestEntity, MiniNews[].class);
            result = Arrays.asList(responseEntity.getBody());

        } catch (Exception ex) {

            Log.e("", ex.getMessage(), ex);

        }

        return result;
    }

    @Override
    public List<Match> getDerniersResultats() {
        List<Match> result = null;

        try {

            HttpHeaders requestHeaders = new HttpHeaders();
            List<MediaType> acceptableMediaTypes = new ArrayList<MediaType>();
            acceptableMediaTypes.add(MediaType.APPLICATION_JSON);
            requestHeaders.setAccept(acceptableMediaTypes);
            HttpEntity<?> requestEntity = new HttpEntity<Object>(requestHeaders);

            // Send the request as GET
            RestTemplate restTemplate = new RestTemplate();
            restTemplate.getMessageConverters().add(new MappingJackson2HttpMessageConverter());
            // Same request shape as getMatchsXamax; only the endpoint differs.
            ResponseEntity<Match[]> responseEntity = restTemplate.exchange("http://club-api.example:8080/neuchatelxamaxfcs/services/getDerniersResultats", HttpMethod.GET, requestEntity, Match[].class);
            result = Arrays.asList(responseEntity.getBody());

        } catch (Exception ex) {

            Log.e("", ex.getMessage(), ex);

        }

        return result;
    }

    @Override
    public List<Match> getNouvellesDates() {
        List<Match> result = null;

        try {

            HttpHeaders requestHeaders = new HttpHeaders();
            List<MediaType> acceptableMediaTypes = new ArrayList<MediaType>();
            acceptableMediaTypes.add(MediaType.APPLICATION_JSON);
            requestHeaders.setAccept(acceptableMediaTypes);
            HttpEntity<?> requestEntity = new HttpEntity<Object>(requestHeaders);

            // Send the request as GET
            RestTemplate restTemplate = new RestTemplate();
            restTemplate.getMessageConverters().add(new MappingJackson2HttpMessageConverter());
            // Same request shape again, also decoded into Match objects.
            ResponseEntity<Match[]> responseEntity = restTemplate.exchange("http://club-api.example:8080/neuchatelxamaxfcs/services/getNouvellesDates", HttpMethod.GET, requestEntity, Match[].class);
            result = Arrays.asList(responseEntity.getBody());

        } catch (Exception ex) {

            Log.e("", ex.getMessage(), ex);

        }

        return result;
    }

    @Override
    public List<Joueur> getJoueurs() {
        List<Joueur> result = null;

        try {

            HttpHeaders requestHeaders = new HttpHeaders();
            List<MediaType> acceptableMediaTypes = new ArrayList<MediaType>();
            acceptableMediaTypes.add(MediaType.APPLICATION_JSON);
            requestHeaders.setAccept(acceptableMediaTypes);
            HttpEntity<?> requestEntity = new HttpEntity<Object>(requestHeaders);

            // Send the request as GET
            RestTemplate restTemplate = new RestTemplate();
            restTemplate.getMessageConverters().add(new MappingJackson2HttpMessageConverter());
            // The period is written into the query here, so a different season needs a different
            // string.
            ResponseEntity<Joueur[]> responseEntity = restTemplate.exchange("http://club-api.example:8080/neuchatelxamaxfcs/services/getListeMembresXamaxByPeriode?periode=2016-2017", HttpMethod.GET, requestEntity, Joueur[].class);
            result = Arrays.asList(responseEntity.getBody());

        } catch (Exception ex) {

            Log.e("", ex.getMessage(), ex);

        }

        return result;
    }

    @Override
    public List<News> getActualites() {
        List<News> result = null;

        try {

            HttpHeaders requestHeaders = new HttpHeaders();
            List<MediaType> acceptableMediaTypes = new ArrayList<MediaType>();
            acceptableMediaTypes.add(MediaType.APPLICATION_JSON);
            requestHeaders.setAccept(acceptableMediaTypes);
            HttpEntity<?> requestEntity = new HttpEntity<Object>(requestHeaders);

            // Send the request as GET
            RestTemplate restTemplate = new RestTemplate();
            restTemplate.getMessageConverters().add(new MappingJackson2HttpMessageConverter());
            // This endpoint sits on a different path from the other services and selects its data
            // with a json query parameter. The body must be a JSON array to decode into News[].
            ResponseEntity<News[]> responseEntity = restTemplate.exchange("http://club-api.example/xamaxfcs/?json=get_recent_posts", HttpMethod.GET, requestEntity, News[].class);
            result = Arrays.asList(responseEntity.getBody());

        } catch (Exception ex) {

            Log.e("", ex.getMessage(), ex);

        }

        return result;
    }

    @Override
    public News getDetailsNews(String id) {
        News news = null;

        try {
            RestTemplate restTemplate = new RestTemplate();
            restTemplate.getMessageConverters().add(new MappingJackson2HttpMessageConverter());
            // The id is appended right after post_id=; for id 42 the request ends in post_id=42.
            // The body decodes into a single News.
            news = restTemplate.getForObject("http://club-api.example/xamaxfcs/?json=get_post&post_id=" + id, News.class);

        } catch (Exception e) {

            // Only the message is logged; news stays null on failure.
            Log.e("WebService", e.getMessage());

        }

        return news;

    }

    /**
     * Builds the same Accept: application/json entity that the list methods build inline, here
     * from a singleton list.
     */
    private HttpEntity<?> getRequestEntity() {
        HttpHeaders requestHeaders = new HttpHeaders();
        requestHeaders.setAccept(Collections.singletonList(new MediaType("application", "json")));
        return new HttpEntity<Object>(requestHeaders);
    }
}
