package syvalin;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * Holds the ids last taken for the row being migrated, plus the rejected rows. These fields are
 * static, so their values survive between calls, and noMigrados only grows; a second run appends
 * to the first run's entries.
 */
public class Syvalin {
   public static int idElemento = 0;
   public static int idIpElemento = 0;
   public static int idUbicacion = 0;
   public static int idEmpresaElemento = 0;
   public static int idEmpresaElementoUbica = 0;
   public static int idHistorialElemento = 0;
   public static ArrayList noMigrados = new ArrayList();

   // Lee los datos tecnicos de OG y migra por cada fila el CPE, sus ips, ubicacion e interfaces
   public static void obtenerInfoOg(Connection conInfraestructura, Connection conComercial, 
      Connection conGeneral) throws Exception {
      // Columns are handled in index order, and later columns depend on what earlier ones set.
      // Column 0 must come before the marker in column 1, and the markers before the login lookup
      // in column 3. Column 3 sets idServicio and idProducto, which columns 8 to 23 use. Column 6
      // sets the element and model that the port in column 7 needs. Column 2 decides whether the
      // radio IP in column 17 becomes the CPE IP. idPunto also acts as the row's go/no-go flag:
      // any step that sets it to 0 rejects the row, and the steps that test idPunto != 0 then do
      // nothing.
      try {
         ArrayList file = leerArchivoOG("/home/usuario/dataTecnica.csv");

         ArrayList listaDatos = obtenerListadoDatosLimpios(file);

         for (int i = 0; i < listaDatos.size(); i++) {
            // Each entry is one row's columns as a String[]. A row shorter than 24 columns never
            // reaches the later cases; for example, no observation is written for it.
            String datos[] = (String[]) listaDatos.get(i);
            // All per-row state starts at 0 or empty. In the id variables, 0 means not found, and
            // the checks below rely on that.
            int idPunto = 0;
            int idServicio = 0;
            int idPlan = 0;
            int idProducto = 0;
            int idParroquia = 0;
            int idElementoDslam = 0;
            int idElementoRadio = 0;
            int idInterfaceDslam = 0;
            int idModeloCpe = 0;
            int idModeloDslam = 0;
            int idInterfaceModeloDslam = 0;
            String serialCpe = "";
            String ipElemento = "";
            String login = "";
            String estado = "";
            String estadoServicio = "";
            int ultimaMilla = 0;
            String tipo = "";
            int flag = 0;
            String mensaje = "";
            String estadoOg = "";
            for (int j = 0; j < datos.length; j++) {

               switch(j)
               {
               case 0: 
                  System.out.println("estado OG:" + datos[j]);
                  // Only "Current" and "Canceled" are recognised, ignoring case. Any other value
                  // leaves estadoOg empty, so column 1 sets no marker and the row goes on to the
                  // login lookup.
                  if(datos[j].equalsIgnoreCase("Current")){
                    estadoOg = "Current";
                  }else{
                     if(datos[j].equalsIgnoreCase("Canceled")){
                        estadoOg = "Canceled";
                     }
                  }
                  break; 
               case 1: 
                  // Column 1 can set these markers: -2 for Canceled, whatever column 1 says; -1
                  // for Current with Slave-Cancel; -3 for Current with ISP. A negative idPunto
                  // skips the lookup in column 3, where the marker is turned into a reason and
                  // idPunto is set to 0.
                  System.out.println("estado 2:" + datos[j]);
                  //si el estado en OG es Canceled entonces no se migra
                  if(estadoOg.equalsIgnoreCase("Canceled")){
                     //se markea
                     idPunto = -2; 
                     System.out.println("servicio es canceled");
                  }else{
                     //si el estado en OG es Current pero tiene el slave cancel
                     if (estadoOg.equalsIgnoreCase("Current") && datos[j].trim().equalsIgnoreCase("Slave-Cancel")) {
                        //se markea
                        idPunto = -1;
                        System.out.println("servicio es Current y Slave-Cancel:" + idPunto);
                     }else{
                        if (estadoOg.equalsIgnoreCase("Current") && datos[j].trim().equalsIgnoreCase("ISP")) {
                           idPunto = -3;
                           System.out.println("servicio es Current e ISP:" + idPunto);
                        }
                     }
                  }
                  
                  System.out.println("idPunto:"+idPunto);
                  break;                  
               case 2: 
                  System.out.println("tipo:" + datos[j]);
                  tipo = datos[j];
                  break;
               case 3: 
                  System.out.println("login:" + datos[j]);
                  // The trimmed login later becomes the CPE element name and starts the noMigrados
                  // entry.
                  login = datos[j].trim();
                  // The point lookup runs only when column 1 set no marker.
                  if (idPunto == 0) {
                        String sql = "SELECT PUNTO.ID_PUNTO as idPunto, PUNTO.ESTADO as estado " +
                            "FROM INFO_SERVICIO SERVICIO, INFO_PUNTO PUNTO " +
                            "WHERE SERVICIO.PUNTO_ID = PUNTO.ID_PUNTO " +
                            "AND PUNTO.LOGIN = ?";
                        PreparedStatement stmt2 = conComercial.prepareStatement(sql);
                        stmt2.setString(1, login);
                        ResultSet rset2 = stmt2.executeQuery();
                        // Only the first matching point is taken. estado is that point's state,
                        // and it is what appears in noMigrados.
                        if (rset2.next()) {
                           idPunto = rset2.getInt("idPunto");
                           estado = rset2.getString("estado");
                        }
                        stmt2.close();
                        rset2.close();
                        if (idPunto == 0) {
                           mensaje += ", NO EXISTE PUNTO/SERVICIO EN TELCOS";
                           System.out.println("" + mensaje);
                        }
                        // tmp keeps the point that was found, so line 176 can restore it after an
                        // earlier service of the same point set idPunto to 0. ban becomes 0 once a
                        // service with a product is found, and that stops the service loop.
                        int tmp = idPunto;
                        int ban = -1;
                        if(idPunto != 0){
                        sql = "select ID_SERVICIO as idServicio, PLAN_ID as idPlan, ESTADO AS ESTADO " +
                              "from DB_COMERCIAL.INFO_SERVICIO " +
                              "where PUNTO_ID='" + idPunto + "' ";
                        stmt2 = conComercial.prepareStatement(sql);
                        rset2 = stmt2.executeQuery();
                        // Services of the point are tried in query order, and the first whose plan
                        // detail maps to a product wins. Because of the break at 190, the winning
                        // service keeps its idServicio, idPlan and estadoServicio. If no service
                        // wins, the values of the last service read remain.
                        while (rset2.next()) {
                           idServicio = rset2.getInt("idServicio");
                           idPlan = rset2.getInt("idPlan");
                           estadoServicio = rset2.getString("ESTADO");

                           //SE VALIDA SI EL SERVICIO ENTRANTE YA FUE MIGRADO
                           //DE SERLO ASI, NO SE EJECUTA NADA Y SE  NOTIFICA
                           //QUE ESE SERVICIO ENTRANTE, FUE MIGRADO CON ANTERIORIDAD
                           
                           String sql90 = "SELECT ELEMENTO_ID, INTERFACE_ELEMENTO_ID, ELEMENTO_CLIENTE_ID, " +
                                          "INTERFACE_ELEMENTO_CLIENTE_ID FROM INFO_SERVICIO_TECNICO " +
                                          "WHERE SERVICIO_ID='" + idServicio + "'";
                           PreparedStatement stmt90 = conComercial.prepareStatement(sql90);
                           ResultSet rset90 = stmt90.executeQuery();
                           if (rset90.next()) {
                              int elementoIdST     = rset90.getInt("ELEMENTO_ID");
                              int interfaceElementoIdST   = rset90.getInt("INTERFACE_ELEMENTO_ID");
                              int elementoClienteIdST     = rset90.getInt("ELEMENTO_CLIENTE_ID");
                              int interfaceElementoClienteIdST = rset90.getInt("INTERFACE_ELEMENTO_CLIENTE_ID");
                              // A service counts as already migrated only when all four technical
                              // ids are non-zero. -10 tags it for the detail loop below.
                              if((elementoIdST != 0) && (elementoClienteIdST != 0) && (interfaceElementoClienteIdST != 0) 
                                  && (interfaceElementoIdST != 0))
                              {
                                 //IDENTIFICADOR DE QUE YA FUE MIGRADO!!
                                 idServicio = -10;
                              }
                              
                              System.out.println("===");
                           }
                           rset90.close();
                           stmt90.close();
                           
                           System.out.println("idServicio:"+idServicio);
                           System.out.println("idPlan:"+idPlan);
                           String sql9 = "SELECT ID_ITEM " +
                              "FROM INFO_PLAN_DET " +
                              "WHERE PLAN_ID='" + idPlan + "'";
                           PreparedStatement stmt9 = conComercial.prepareStatement(sql9);
                           ResultSet rset9 = stmt9.executeQuery();
                           while (rset9.next()) {
                              int idPlanDet = rset9.getInt("ID_ITEM");
                              System.out.println("idPlanDet:"+idPlanDet);
                              if(idServicio != 0){
                                 //SE VALIDA SI EL SERVICIO ENTRANTE YA FUE MIGRADO
                                 //DE SERLO ASI, NO SE EJECUTA NADA Y SE  NOTIFICA
                                 //QUE ESE SERVICIO ENTRANTE, FUE MIGRADO CON ANTERIORIDAD
                                 if(idServicio == -10){
                                   // continue only leaves this detail row. The reason is appended
                                   // once per detail row of the plan, and the outer loop still
                                   // moves on to the next service.
                                   idPunto = 0;
                                   mensaje += ",SERVICIO MIGRADO ANTERIORMENTE";
                                   System.out.println("===");
                                   continue;
                                 }
                                 idProducto = obtenerProductoPorPlan(conComercial, idPlanDet,"ID_ITEM");     
                                 if(idProducto != 0){
                                    idPunto = tmp;
                                    ban=0;
                                    break;
                                 }else{
                                   idPunto = 0;
                                   mensaje += ",PRODUCTO NO ES ENLACE";
                                   System.out.println("===");
                                 }
                              }else{idPunto = 0;mensaje += ",NO EXISTE SERVICIO";break;}
                           }
                           rset9.close();
                           stmt9.close();
                           if(ban==0){
                           // Clearing mensaje drops the reasons left by earlier services of the
                           // same point, so a row that finally succeeds carries no stale messages.
                           mensaje = "";
                           break;
                           }
                        }//end while pto           
                        stmt2.close();
                        rset2.close();
                       }
                        // This also covers a point with no service rows, and a point not found at
                        // all, which then carries both reasons.
                        if(idServicio == 0){idPunto = 0;mensaje += ",NO EXISTE SERVICIO";}
                        System.out.println("idPunto:"+idPunto);
                        System.out.println("idServicio:"+idServicio);
                        System.out.println("idPlan:"+idPlan);
                        System.out.println("idProducto:"+idProducto);
                  }
                  //si el servicio no es enlace se agrega en la lista de no migrados
                  //si el servicio es canceled se agrega a la lista de no migrados
                  
                  else {
                    // Markers from column 1 become their reason here, and idPunto is set to 0.
                    if (idPunto == -1) {
                      idPunto = 0;
                      mensaje += ",SERVICIO NO MIGRADO POR SER CURRENT/SLAVE-CANCEL";
                    }
                    else {
                      if (idPunto == -2) {
                        idPunto = 0;
                        mensaje += ",SERVICIO NO MIGRADO POR SER CANCELED";
                      } else {
                        if (idPunto == -3) {
                          idPunto = 0;
                          mensaje += ",SERVICIO NO MIGRADO POR SER CURRENT/ISP";
                        }
                      }
                  }
                     
                  }
                  
                  break;
               case 4: 
                  System.out.println("parroquia:" + datos[j]+".");
                  // Spreadsheet spellings are mapped to catalog parish names, mostly by adding
                  // accents; for example, "CUMBAYA" becomes "CUMBAYÁ". The comparisons ignore
                  // case, so mixed-case keys such as "Inaquito" still match the upper-cased value.
                  // Names not listed are looked up as they are.
                  String nombreParroquia = datos[j].toUpperCase().trim();
                  if(nombreParroquia.equalsIgnoreCase("JUAN GOMEZ RENDON (PROGRESO)")){
                     nombreParroquia = "JUAN GÓMEZ RENDÓN (PROGRESO)";
                  }
                  else if(nombreParroquia.equalsIgnoreCase("CUMBAYA")){
                     nombreParroquia = "CUMBAYÁ";
                  }
                  else if(nombreParroquia.equalsIgnoreCase("BAHÍA DE CARAQUEZ")||
                          nombreParroquia.equalsIgnoreCase("BAHIA DE CARAQUEZ")){
                     nombreParroquia = "BAHÍA DE CARÁQUEZ";
                  }
                  else if(nombreParroquia.equalsIgnoreCase("ANDRES DE VERA")){
                     nombreParroquia = "ANDRÉS DE VERA";
                  }
                  else if(nombreParroquia.equalsIgnoreCase("ALOAG")){
                     nombreParroquia = "ALÓAG";
                  }
                  else if(nombreParroquia.equalsIgnoreCase("SAN JACINTO DE BUENA FE")||
                          nombreParroquia.equalsIgnoreCase("BUENA FE")){
                     nombreParroquia = "SAN JACINTO DE BUENA FÉ";
                  }
                  else if(nombreParroquia.equalsIgnoreCase("BOMBOLI")){
                     nombreParroquia = "BOMBOLÍ";
                  }
                  else if(nombreParroquia.equalsIgnoreCase("ABRAHAM CALAZACON")){
                     nombreParroquia = "ABRAHAM CALAZACÓN";
                  }
                   else if(nombreParroquia.equalsIgnoreCase("RIO VERDE")){
                     nombreParroquia = "RÍO VERDE";
                  }
                  else if(nombreParroquia.equalsIgnoreCase("CARCELEN")){
                     nombreParroquia = "CARCELÉN";
                  }
                  else if(nombreParroquia.equalsIgnoreCase("SAMBORONDON")){
                     nombreParroquia = "SAMBORONDÓN";
                  }
                  else if(nombreParroquia.equalsIgnoreCase("BOLIVAR (SAGRARIO)")){
                     nombreParroquia = "BOLÍVAR (SAGRARIO)";
                  }
                  else if(nombreParroquia.equalsIgnoreCase("NAYON")){
                     nombreParroquia = "NAYÓN";
                  }
                  else if(nombreParroquia.equalsIgnoreCase("MAGDALENA")){
                     nombreParroquia = "LA MAGDALENA";
                  }
                  else if(nombreParroquia.equalsIgnoreCase("PUENGASI")){
                     nombreParroquia = "PUENGASÍ";
                  }
                  else if(nombreParroquia.equalsIgnoreCase("SANGOLQUI")){
                     nombreParroquia = "SANGOLQUÍ";
                  }
                  else if(nombreParroquia.equalsIgnoreCase("PICOAZA")){
                     nombreParroquia = "PICOAZÁ";
                  }
                  else if(nombreParroquia.equalsIgnoreCase("ANTONIO SOTOMAYOR")){
                     nombreParroquia = "ANTONIO SOTOMAYOR (CAB. EN PLAYAS DE VINCES)";
                  }
                  else if(nombreParroquia.equalsIgnoreCase("ROSA ZARATE")){
                     nombreParroquia = "ROSA ZÁRATE (QUININDÉ)";
                  }
                  else if(nombreParroquia.equalsIgnoreCase("7 DE OCTUBRE")){
                     nombreParroquia = "SIETE DE OCTUBRE";
                  }
                  else if(nombreParroquia.equalsIgnoreCase("ANCON")){
                     nombreParroquia = "SAN JOSÉ DE ANCÓN";
                  }
                  else if(nombreParroquia.equalsIgnoreCase("RUBIRA")){
                     nombreParroquia = "SALINAS";
                  }
                  else if(nombreParroquia.equalsIgnoreCase("Inaquito")){
                     nombreParroquia = "IÑAQUITO";
                  }
                  else if(nombreParroquia.equalsIgnoreCase("Itchimbia")){
                     nombreParroquia = "ITCHIMBÍA";
                  }
                  else if(nombreParroquia.equalsIgnoreCase("Abraham Calazacom")){
                     nombreParroquia = "ABRAHAM CALAZACÓN";
                  }
                  else if(nombreParroquia.equalsIgnoreCase("SANTO DOMINGO")){
                     nombreParroquia = "SANTO DOMINGO DE LOS COLORADOS";
                  }
                  else if(nombreParroquia.equalsIgnoreCase("CARBO")){
                     nombreParroquia = "CARBO (CONCEPCIÓN)";
                  }
                  else if(nombreParroquia.equalsIgnoreCase("CONDADO")){
                     nombreParroquia = "EL CONDADO";
                  }
                  else if(nombreParroquia.equalsIgnoreCase("Comite del Pueblo")){
                     nombreParroquia = "COMITÉ DEL PUEBLO";
                  }
                  else if(nombreParroquia.equalsIgnoreCase("CONCEPCIÓN")||
                          nombreParroquia.equalsIgnoreCase("CONCEPCION")){
                     nombreParroquia = "LA CONCEPCIÓN";
                  }
                  else if(nombreParroquia.equalsIgnoreCase("EL RECREO( CDLA. ABEL GILBERT)")){
                     nombreParroquia = "EL RECREO";
                  }
                  else if(nombreParroquia.equalsIgnoreCase("Bolivar")){
                     nombreParroquia = "BOLÍVAR (SAGRARIO)";
                  }
                  else if(nombreParroquia.equalsIgnoreCase("9 de Octubre")){
                     nombreParroquia = "TARQUI";
                  }
                  else if(nombreParroquia.equalsIgnoreCase("CAMILO PONCE.")||
                         nombreParroquia.equalsIgnoreCase("CAMILO PONCE")){
                     nombreParroquia = "CAMILO PONCE ENRÍQUEZ"; 
                  }
                  else if(nombreParroquia.equalsIgnoreCase("DURAN")||
                          nombreParroquia.equalsIgnoreCase("DURÃN")||
                          nombreParroquia.equalsIgnoreCase("DURÃN")||
                          nombreParroquia.equalsIgnoreCase("ELOY ALFARO (DURÃN)")||
                          nombreParroquia.equalsIgnoreCase("ELOY ALFARO  (DURÃN)")||
                          nombreParroquia.equalsIgnoreCase("ELOY ALFARO")){
                     nombreParroquia = "ELOY ALFARO (DURÁN)"; 
                  }
                  else if(nombreParroquia.equalsIgnoreCase("EL EMPALME")){
                     nombreParroquia = "VELASCO IBARRA (EL EMPALME)";
                  }
                  else if(nombreParroquia.equalsIgnoreCase("PARRALES Y GUALE")){
                     nombreParroquia = "MANUEL INOCENCIO PARRALES Y GUALE";
                  }
                  else if(nombreParroquia.equalsIgnoreCase("VENUS")){
                     nombreParroquia = "VENUS DEL RIO QUEVEDO";
                  }
                  else if(nombreParroquia.equalsIgnoreCase("YAGUACHI")){
                     nombreParroquia = "SAN JACINTO DE YAGUACHI";
                  }
                  else if(nombreParroquia.equalsIgnoreCase("CARLOS JULIO AROSEMENA")){
                     nombreParroquia = "CARLOS JULIO AROSEMENA TOLA";
                  }
                  else if(nombreParroquia.equalsIgnoreCase("JAMBELI")){
                     nombreParroquia = "JAMBELÍ";
                  }
                  else if(nombreParroquia.equalsIgnoreCase("PINAS")){
                     nombreParroquia = "PIÑAS";
                  }
                  else if(nombreParroquia.equalsIgnoreCase("PLAYAS")){
                     nombreParroquia = "GENERAL VILLAMIL (PLAYAS)";
                  }
                  else if(nombreParroquia.equalsIgnoreCase("STA ELENA")){
                     nombreParroquia = "SANTA ELENA";
                  }
                  
                  // Emptiness is tested on the raw cell: "", a lone "\n", a lone "\r" or a single
                  // space count as no parish. The lookup runs even when the row is already
                  // rejected, so its reason is still collected. Only parishes in state 'Activo'
                  // match.
                  if (!datos[j].equalsIgnoreCase("") && !datos[j].equalsIgnoreCase("\n") && !datos[j].equalsIgnoreCase("\r") && !datos[j].equalsIgnoreCase(" ")) {
                     String sql = "select ID_PARROQUIA as idParroquia " +
                        "from DB_GENERAL.ADMI_PARROQUIA " +
                        "where NOMBRE_PARROQUIA=? " +
                        "and ESTADO='Activo'";
                     PreparedStatement stmt2 = conGeneral.prepareStatement(sql);
                     stmt2.setString(1, nombreParroquia.toUpperCase());
                     ResultSet rset2 = stmt2.executeQuery();
                     if (rset2.next()) {
                        idParroquia = rset2.getInt("idParroquia");
                     }
                     stmt2.close();
                     rset2.close();
                     if (idParroquia == 0) {
                        idPunto = 0;
                        mensaje += ",NO HAY PARROQUIA - " + datos[j].trim();
                     }
                     System.out.println("idParroquia:"+idParroquia);
                  }
                  else {idPunto = 0;mensaje += ",NO HAY PARROQUIA - " + datos[j].trim();}
                  break;                  
                  // Column 5 is only printed; the plan comes from the service found in column 3.
                  case 5: 
                  System.out.println("plan:" + datos[j]);
                  break;
                  
               case 6: 
                  System.out.println("dslam:" + datos[j]);
                  if (idPunto != 0) {
                     if (!datos[j].equalsIgnoreCase("")) {
                        String nombreDslam = "";
                        String ipDslam = "";
                        if (datos[j].contains("-")) {
                           String[] elemento = datos[j].split("-");
                           nombreDslam = elemento[0].trim();
                           ipDslam = elemento[1].trim();
                           String sql = "select ELEMENTO_ID as idElemento " +
                              "from DB_INFRAESTRUCTURA.INFO_IP " +
                              "where IP = ? " +
                              "and estado='Activo'";
                           System.out.println(sql);
                           PreparedStatement stmt2 = conInfraestructura.prepareStatement(sql);
                           stmt2.setString(1, ipDslam);
                           ResultSet rset2 = stmt2.executeQuery();
                           // If the IP has no active INFO_IP row, idElementoDslam stays 0, and the
                           // model and type lookups below then run with 0.
                           if (rset2.next()) {
                              idElementoDslam = rset2.getInt("idElemento");
                           }
                           rset2.close();
                           stmt2.close();
                           int tipoElementoId = 0;
                           sql = "select MODELO_ELEMENTO_ID as idModeloElemento " +
                               "from DB_INFRAESTRUCTURA.INFO_ELEMENTO " +
                               "where ID_ELEMENTO='" + idElementoDslam + "' ";
                           System.out.println(sql);
                           stmt2 = conInfraestructura.prepareStatement(sql);
                           rset2 = stmt2.executeQuery();
                           if (rset2.next()) {
                               idModeloDslam = rset2.getInt("idModeloElemento");
                           }
                           rset2.close();
                           stmt2.close();
                           
                                sql = "select TIPO_ELEMENTO_ID as tipoElementoId " +
                                    "from DB_INFRAESTRUCTURA.ADMI_MODELO_ELEMENTO " +
                                    "where ID_MODELO_ELEMENTO='" + idModeloDslam + "' ";
                                System.out.println(sql);
                                stmt2 = conInfraestructura.prepareStatement(sql);
                                rset2 = stmt2.executeQuery();
                                if (rset2.next()) {
                                    tipoElementoId = rset2.getInt("tipoElementoId");
                                }
                                rset2.close();
                                stmt2.close();
                                // The element type is found by comparing against the ids of the
                                // types RADIO and DSLAM. A radio sets the "Radio" medium and takes
                                // the element's first interface. A DSLAM sets "Cobre". Any other
                                // type rejects the row.
                                int idTipoElementoR = obtenerIdTipoElemento(conInfraestructura, "RADIO");
                                int idTipoElementoD = obtenerIdTipoElemento(conInfraestructura, "DSLAM");
                                if(idTipoElementoR == tipoElementoId){
                                    System.out.println("Elemento es Radio");
                                    ultimaMilla = obtenerTipoMedio(conInfraestructura, "Radio");
                                    sql = "select ID_INTERFACE_ELEMENTO as idInterface " +
                                        "from DB_INFRAESTRUCTURA.INFO_INTERFACE_ELEMENTO " +
                                        "where ELEMENTO_ID='" + idElementoDslam + "' ";
                                    System.out.println(""+sql);
                                    stmt2 = conInfraestructura.prepareStatement(sql);
                                    rset2 = stmt2.executeQuery();
                                    if (rset2.next()) {
                                       idInterfaceDslam = rset2.getInt("idInterface");
                                    }
                                    stmt2.close();
                                    rset2.close();
                                    // flag = 1 tells column 7 that a blank port is acceptable,
                                    // because a radio already has an interface.
                                    flag = 1;
                                
                             }else{
                                    if(idTipoElementoD == tipoElementoId){
                                        System.out.println("Elemento es Dslam");
                                        ultimaMilla = obtenerTipoMedio(conInfraestructura, "Cobre");
                                    }else{
                                if(idTipoElementoR != tipoElementoId){
                                    idPunto = 0;
                                    mensaje += ",ELEMENTO ERRONEO POR ULTIMA MILLA";
                                }
                                    
                             }
                             }
                           
                           idInterfaceModeloDslam = obtenerIdModeloInterface(conInfraestructura,idModeloDslam);
                        }
                        
                        System.out.println("nombreDslam:" + nombreDslam);
                        System.out.println("ipDslam:" + ipDslam);
                        System.out.println("idElementoDslam:" + idElementoDslam);
                        if (idElementoDslam == -1) {
                           //se busca el modelo "generico" 
                           int modelo = 0;
                           String sql = "select ID_MODELO_ELEMENTO as idModeloElemento " +
                              "from DB_INFRAESTRUCTURA.ADMI_MODELO_ELEMENTO " +
                              "where NOMBRE_MODELO_ELEMENTO='GENERICO' " +
                              "and ESTADO='Activo'";
                           PreparedStatement stmt2 = conInfraestructura.prepareStatement(sql);
                           ResultSet rset2 = stmt2.executeQuery();
                           if (rset2.next()) {
                              modelo = rset2.getInt("idModeloElemento");
                           }
                           stmt2.close();
                           rset2.close();
                           //se crea el elemento
                           Statement stm = conInfraestructura.createStatement();              
                           
                           
                           //tbl INFO_ELEMENTO
                           PreparedStatement pstm = conInfraestructura.prepareStatement("INSERT INTO DB_INFRAESTRUCTURA.INFO_ELEMENTO (ID_ELEMENTO, MODELO_ELEMENTO_ID," +
                              " NOMBRE_ELEMENTO, DESCRIPCION_ELEMENTO, SERIE_LOGICA, VERSION_OS, USR_RESPONSABLE," +
                              " USR_CREACION, IP_CREACION, FE_CREACION) VALUES(?,?,?,?,?,?,?,?,?,?)", Statement.RETURN_GENERATED_KEYS);
                           
                           idElemento = idElemento + 1;
                           pstm.setInt(1, idElemento);
                           pstm.setInt(2, modelo);
                           pstm.setString(3, nombreDslam);
                           pstm.setString(4, "Dispositivo TTCO");
                           pstm.setString(5, "0");
                           pstm.setString(6, "ios");
                           pstm.setString(7, "root");
                           pstm.setString(8, "root");
                           pstm.setString(9, "0.0.0.0");
                           java.util.Date fecha = new java.util.Date();
                           pstm.setTimestamp(10, new Timestamp(fecha.getTime()), Calendar.getInstance(TimeZone.getTimeZone("GMT-5:00")));
                           pstm.execute();
                           stm.close();
                           pstm.close();
                           //se ingresa la nueva ip del dslam              
                           System.out.println("ingresando ip del elemento");
                           stm = conInfraestructura.createStatement();

                           pstm = conInfraestructura.prepareStatement("INSERT INTO DB_INFRAESTRUCTURA.INFO_IP (ID_IP, ELEMENTO_ID, IP," +
                              " VERSION_IP, USR_CREACION, IP_CREACION," +
                              " FE_CREACION) VALUES(?,?,?,?,?,?,?)", Statement.RETURN_GENERATED_KEYS);
                           
                           idIpElemento = obtenerSecuencia(conInfraestructura, "SEQ_INFO_IP", "INFO_IP");
                           pstm.setInt(1, idIpElemento);
                           pstm.setInt(2, idElemento);
                           pstm.setString(3, ipDslam);
                           pstm.setString(4, "IPV4");
                           pstm.setString(5, "root");
                           pstm.setString(6, "0.0.0.0");
                           fecha = new java.util.Date();
                           pstm.setTimestamp(7, new Timestamp(fecha.getTime()), Calendar.getInstance(TimeZone.getTimeZone("GMT-5:00")));
                           pstm.execute();
                           stm.close();
                           pstm.close();
                           idElementoDslam = idElemento;
                        }

                     }
                     else {idPunto = 0;mensaje += ", NO HAY ELEMENTO";}
                  }
               break;
                  case 7: 
                     System.out.println("puerto:" + datos[j]);
                     if (idPunto != 0) {
                        if (!datos[j].equalsIgnoreCase("")) {
                           //se procede a buscar la interface respectiva
                           
                           String formato = obtenerFormatoModeloInterface(conInfraestructura,idModeloDslam);
                           // The interface name is the model's format up to its first "?",
                           // followed by the port; for example, format "Fa0/?" with port "3" gives
                           // "Fa0/3". A format without "?" is used whole as the prefix. A format
                           // that is only "?" splits to an empty array, which is why the else
                           // branch exists.
                           String[] formatoReal = formato.split("\\?");
                           String nombreInterface = "";
                           if(formatoReal.length > 0)
                           {
                                 nombreInterface = formatoReal[0]+""+datos[j].trim();
                          
                           }
                            else
                            {
                                 nombreInterface =""+datos[j].trim(); 
                            }
                           // LIKE gets no wildcard added, so it behaves like an equality test
                           // unless the name itself contains % or _. The search is limited to the
                           // element from column 6.
                           String sql = "select ID_INTERFACE_ELEMENTO as idInterface " +
                              "from DB_INFRAESTRUCTURA.INFO_INTERFACE_ELEMENTO " +
                              "where NOMBRE_INTERFACE_ELEMENTO like ? " +
                              "and ELEMENTO_ID='" + idElementoDslam + "' ";
                           System.out.println("" + sql);
                           PreparedStatement stmt2 = conInfraestructura.prepareStatement(sql);
                           stmt2.setString(1, nombreInterface);
                           ResultSet rset2 = stmt2.executeQuery();
                           // When no row matches, idInterfaceDslam keeps any value set in column 6
                           // for a radio. Otherwise it is still 0, and the row is rejected.
                           if (rset2.next()) {
                              idInterfaceDslam = rset2.getInt("idInterface");
                           }
                           stmt2.close();
                           rset2.close();
                           if (idInterfaceDslam == 0){idPunto = 0;mensaje += ",ELEMENTO NO TIENE PUERTO";}
                           System.out.println("idInterface:" + idInterfaceDslam);
                        }
                        else {
                           // A blank port rejects the row unless column 6 found a radio (flag 1).
                           if(flag == 0){idPunto = 0;mensaje += ",ELEMENTO NO TIENE PUERTO";}
                        }
                     }
                     
                     break;
                  
                  case 8: 
                     System.out.println("vci:" + datos[j]);
                     // Characteristic writes in columns 8, 11, 13 and 16 go to the commercial
                     // database as soon as the cell is read, keyed by the idServicio and
                     // idProducto from column 3. If a later column rejects the row, these writes
                     // stay in place.
                     if (idPunto != 0 && !datos[j].equalsIgnoreCase("")) {
                        System.out.println("vci comercial");
                          int idCaracteristica = obtenerIdCaracteristica("VCI", conComercial);
                          System.out.println("producto caracteristica");
                          int idProductoCaracteristica = obtenerIdProductoCaracteristica(idCaracteristica, idProducto, conComercial);  
                          System.out.println("grabar servicio producto caracteristica");
                          grabarServicioProdCaract(datos[j], idServicio, idProductoCaracteristica, conComercial);
                     }
                     System.out.println("termino vci");
                     break;
                  case 9: 
                     System.out.println("verificacion pe:" + datos[j]);
                     break;
                  case 10: 
                     System.out.println("Modelo CPE:" + datos[j]);
                     String mod = datos[j].trim();
                     
                    
                     // The CPE model is resolved for every row, even rejected ones. A result of 0
                     // rejects the row.
                     idModeloCpe = escogerModeloMigracion(conInfraestructura,mod);  
                     if (idModeloCpe == 0){idPunto = 0;mensaje += ",MODELO DE CPE ERRONEO";}
                     System.out.println("idModelo:" + idModeloCpe);
                     System.out.println("termino modelo");
                     break;
                 case 11: 
                    System.out.println("Mac CPE:" + datos[j]);
                    if (idPunto != 0 && !datos[j].equalsIgnoreCase("")) {
                       System.out.println("mac comercial");
                       int idCaracteristica = obtenerIdCaracteristica("MAC", conComercial);
                       int idProductoCaracteristica = obtenerIdProductoCaracteristica(idCaracteristica, idProducto, conComercial);
                       grabarServicioProdCaract(datos[j].trim(), idServicio, idProductoCaracteristica, conComercial);
                    }
                    System.out.println("termino mac");
                    break; 
                  case 12: 
                     System.out.println("Serie CPE:" + datos[j]);
                     serialCpe = datos[j].trim();
                     break;
                  case 13: 
                     System.out.println("Numero PC:" + datos[j]);
                     if (idPunto != 0 && !datos[j].equalsIgnoreCase("")) {
                        int idCaracteristica = obtenerIdCaracteristica("NUMERO PC", conComercial);
                        int idProductoCaracteristica = obtenerIdProductoCaracteristica(idCaracteristica, idProducto, conComercial);
                        grabarServicioProdCaract(datos[j].trim(), idServicio, idProductoCaracteristica, conComercial);
                     }
                     break;
                  case 14: 
                     System.out.println("ip publica:" + datos[j]);
                     if (idPunto != 0 && !datos[j].equalsIgnoreCase("")) {
                         // A comma-separated cell holds several IPs, and each entry goes through
                         // the same steps as a single IP. ipElemento ends up with the last entry's
                         // IP.
                         if(datos[j].contains(",")){
                            String datosIp[] = datos[j].split(",");
                            for(int k=0;k<datosIp.length;k++)
                            {
                                String ipMascara = "";
                                String gw = "";
                                if(datosIp[k].contains("GW")){
                                    String datoIpPub[] = datosIp[k].split("GW");
                                    ipMascara = datoIpPub[0].trim();
                                    gw = datoIpPub[1];
                                }else{
                                   if(datosIp[k].contains("GTW")){
                                      String datoIpPub[] = datosIp[k].split("GTW");
                                      ipMascara = datoIpPub[0];
                                      gw = datoIpPub[1];
                                   }else{
                                      if(datosIp[k].contains("gw")){
                                          String datoIpPub[] = datosIp[k].split("gw");
                                          ipMascara = datoIpPub[0];
                                          gw = datoIpPub[1];
                                      }else{
                                         if(datosIp[k].contains("Gw")){
                                             String datoIpPub[] = datosIp[k].split("Gw");
                                             ipMascara = datoIpPub[0];
                                             gw = datoIpPub[1];
                                         }else{
                                            ipMascara = datosIp[k].trim();
                                         }
                                      }
                                   }
                                }
                                String ip = "";
                                String mascara = "";
                                // "ip/29" passes "29" to obtenerIpMascara. "ip/" with nothing
                                // after the slash splits to one piece and gets "24". With no "/"
                                // at all, mascara stays empty.
                                if (ipMascara.contains("/")) {
                                    String[] datoIp = ipMascara.split("/");
                                    ip = datoIp[0].trim();
                                    if (datoIp.length>1) 
                                    {
                                        mascara = obtenerIpMascara(datoIp[1].trim());
                                    } else {
                                      mascara = obtenerIpMascara("24");
                                    }
                                } 
                                else {
                                   ip = ipMascara.trim();
                                }
                                ipElemento = ip;
                                
                                System.out.println("ip Publica:" + ip);
                                System.out.println("mascara:" + mascara);
                                // A public IP is recorded only when a gateway was given. Without
                                // one, the IP only feeds ipElemento.
                                if (!gw.equalsIgnoreCase("")) {
                                   if(gw.contains(":")){
                                       // A gateway written with a colon, as in "GW: x", goes
                                       // through cleanDosPuntos before use.
                                       gw = cleanDosPuntos(gw.trim());
                                   }                               
                                   System.out.println("gateway:" + gw);
                                   //hay gateway se busca el servicio
                                   int bandera = 0;
                                   System.out.println("obteniendo los servicios del punto");
                                   // The public IP is written to every service of the point whose
                                   // product name is "IP", not only the first one.
                                   ArrayList serviciosPorPunto = getServiciosPorPunto(idPunto,conComercial);
                                   System.out.println("tamano servicios por punto:"+serviciosPorPunto.size());
                                   for(int z=0;z<serviciosPorPunto.size();z++)
                                   {
                                      System.out.println("revisando los servicios");
                                       int servicioId1 = Integer.parseInt(serviciosPorPunto.get(z).toString());
                                       int planCabId1 = getPlanCabPorServicio(servicioId1,conComercial);
                                       int productoId1 = getProductoPorPlanCab(planCabId1,conComercial);
                                       String producto = getNombreProducto(productoId1,conComercial);
                                       System.out.println("producto:"+producto);
                                       if(producto.equalsIgnoreCase("IP"))
                                       {
                                          System.out.println("servicio existe - se agrega el valor en la INFO_SERVICIO_TECNICO");
                                          System.out.println("valor:"+ip);
                                          //se graba la info ip
                                          System.out.println("grabar info ip");
                                          grabarInfoIpServicio(ip,mascara,gw,estadoServicio,"root","0.0.0.0",
                                                               new Date(),"PUBLICA","IPV4",servicioId1, conInfraestructura);
                                          System.out.println("info ip grabada");
                                          bandera=1;   
                                       }
                                   }
                                    // When the point has no IP service, a new one is created. That
                                    // means taking a work-order number, creating the order,
                                    // creating the service on plan "IP PUBLICA" at that plan's
                                    // price, recording the IP against it, and writing the service
                                    // history.
                                    if(bandera==0)
                                   {
                                      System.out.println("servicio no existe...");
                                       //servicio no existe
                                      String empresaId = "09";
                                      System.out.println("obteniendo personaEmpresaRolId");
                                       int personaEmpresaRolId = getPersonaEmpresaRolPorPunto(idPunto,conComercial);
                                      System.out.println("obteniendo la oficina");
                                       int oficinaId = getOficinaPorPersonaEmpresaRol(personaEmpresaRolId,conComercial);
                                      System.out.println("oficina id:"+oficinaId);
                                      System.out.println("obteniendo la numeracion");
                                       ArrayList numeracion = getNumeracion(empresaId,oficinaId,"ORD",conComercial);
                                       // numeracion holds two prefixes at indexes 0 and 1 and the
                                       // last number used at index 2. For example, prefixes "A"
                                       // and "B" with 41 give the order number "A-B-42".
                                       int secuencia = Integer.parseInt(numeracion.get(2).toString());
                                      System.out.println("secuencia actual:"+secuencia);
                                      secuencia++;
                                      System.out.println("secuencia nueva:"+secuencia);
                                       String numeroOrdenTrabajo = numeracion.get(0).toString()+"-"+numeracion.get(1).toString()+"-"+secuencia;
                                      System.out.println("numero orden trabajo:"+numeroOrdenTrabajo);
                                       // The new counter is saved before the order is inserted, so
                                       // a failure after this line leaves the number used up.
                                       actualizarNumeracion(secuencia,empresaId,"ORD",oficinaId,conComercial);
                                       //se graba la orden de trabajo
                                       int ordenTrabajoId = grabarOrdenTrabajo(numeroOrdenTrabajo,idPunto,"N",oficinaId,conComercial);
                                      System.out.println("ordenTrabajoId:"+ordenTrabajoId);
                                       //se obtiene el plan
                                       int planCabId1 = getPlanPorNombre("IP PUBLICA",conComercial);
                                       float precio = getPrecioPorPlan(planCabId1,conComercial);
                                       int servicioId1 = grabarServicio(idPunto,planCabId1,ordenTrabajoId,"N",1,
                                                                        precio,"Activo","N","Servicio creado automaticamente por migracion de ip publica",
                                                                        conComercial);  
                                       System.out.println("servicio id nuevo:"+servicioId1);
                                       System.out.println("valor:"+ip);
                                       //se graba la info ip
                                       System.out.println("grabar info ip");
                                       grabarInfoIpServicio(ip,mascara,gw,estadoServicio,"root","0.0.0.0",
                                                            new Date(),"PUBLICA","IPV4",servicioId1, conInfraestructura);
                                       System.out.println("info ip grabada");
                                       //se graba el historial del servicio
                                       System.out.println("grabar info historial");
                                       grabarHistorialServicio(servicioId1,"Activo",conComercial);
                                   }
                                }
                            }
                         }else{
                            // The single-IP path follows the same steps as one entry of the list
                            // path above.
                            String ipMascara = "";
                            String gw = "";
                            if(datos[j].contains("GW")){
                                String datoIpPub[] = datos[j].split("GW");
                                ipMascara = datoIpPub[0].trim();
                                gw = datoIpPub[1];
                            }else{
                               if(datos[j].contains("GTW")){
                                  String datoIpPub[] = datos[j].split("GTW");
                                  ipMascara = datoIpPub[0];
                                  gw = datoIpPub[1];
                               }else{
                                  if(datos[j].contains("gw")){
                                      String datoIpPub[] = datos[j].split("gw");
                                      ipMascara = datoIpPub[0];
                                      gw = datoIpPub[1];
                                  }else{
                                     if(datos[j].contains("Gw")){
                                         String datoIpPub[] = datos[j].split("Gw");
                                         ipMascara = datoIpPub[0];
                                         gw = datoIpPub[1];
                                     }else{
                                        ipMascara = datos[j].trim();
                                     }
                                  }
                               }
                            }
                            
                            
                            
                            String ip = "";
                            String mascara = "";
                            if (ipMascara.contains("/")) {
                                String[] datoIp = ipMascara.split("/");
                                ip = datoIp[0].trim();
                                if (datoIp.length>1) 
                                {
                                    mascara = obtenerIpMascara(datoIp[1].trim());
                                } else {
                                  mascara = obtenerIpMascara("24");
                                }
                            } 
                            else {
                               ip = ipMascara.trim();
                            }
                            ipElemento = ip;
                            
                            System.out.println("ip Publica:" + ip);
                            System.out.println("mascara:" + mascara);
                            if (!gw.equalsIgnoreCase("")) {
                               if(gw.contains(":")){
                                   gw = cleanDosPuntos(gw.trim());
                               }                               
                               System.out.println("gateway:" + gw);
                               //hay gateway se busca el servicio
                               int bandera = 0;
                               System.out.println("obteniendo los servicios del punto");
                               ArrayList serviciosPorPunto = getServiciosPorPunto(idPunto,conComercial);
                               System.out.println("tamano servicios por punto:"+serviciosPorPunto.size());
                               for(int z=0;z<serviciosPorPunto.size();z++)
                               {
                                  System.out.println("revisando los servicios");
                                   int servicioId1 = Integer.parseInt(serviciosPorPunto.get(z).toString());
                                   int planCabId1 = getPlanCabPorServicio(servicioId1,conComercial);
                                   int productoId1 = getProductoPorPlanCab(planCabId1,conComercial);
                                   String producto = getNombreProducto(productoId1,conComercial);
                                   System.out.println("producto:"+producto);
                                   if(producto.equalsIgnoreCase("IP"))
                                   {
                                      System.out.println("servicio existe - se agrega el valor en la INFO_SERVICIO_TECNICO");
                                      System.out.println("valor:"+ip);
                                      //se graba la info ip
                                      System.out.println("grabar info ip");
                                      grabarInfoIpServicio(ip,mascara,gw,estadoServicio,"root","0.0.0.0",
                                                           new Date(),"PUBLICA","IPV4",servicioId1, conInfraestructura);
                                      System.out.println("info ip grabada");
                                      bandera=1;   
                                   }
                               }
                                if(bandera==0)
                               {
                                  System.out.println("servicio no existe...");
                                   //servicio no existe
                                  String empresaId = "09";
                                  System.out.println("obteniendo personaEmpresaRolId");
                                   int personaEmpresaRolId = getPersonaEmpresaRolPorPunto(idPunto,conComercial);
                                  System.out.println("obteniendo la oficina");
                                   int oficinaId = getOficinaPorPersonaEmpresaRol(personaEmpresaRolId,conComercial);
                                  System.out.println("oficina id:"+oficinaId);
                                  System.out.println("obteniendo la numeracion");
                                   ArrayList numeracion = getNumeracion(empresaId,oficinaId,"ORD",conComercial);
                                   int secuencia = Integer.parseInt(numeracion.get(2).toString());
                                  System.out.println("secuencia actual:"+secuencia);
                                  secuencia++;
                                  System.out.println("secuencia nueva:"+secuencia);
                                   String numeroOrdenTrabajo = numeracion.get(0).toString()+"-"+numeracion.get(1).toString()+"-"+secuencia;
                                  System.out.println("numero orden trabajo:"+numeroOrdenTrabajo);
                                   actualizarNumeracion(secuencia,empresaId,"ORD",oficinaId,conComercial);
                                   //se graba la orden de trabajo
                                   int ordenTrabajoId = grabarOrdenTrabajo(numeroOrdenTrabajo,idPunto,"N",oficinaId,conComercial);
                                  System.out.println("ordenTrabajoId:"+ordenTrabajoId);
                                   //se obtiene el plan
                                   int planCabId1 = getPlanPorNombre("IP PUBLICA",conComercial);
                                       float precio = getPrecioPorPlan(planCabId1,conComercial);
                                   int servicioId1 = grabarServicio(idPunto,planCabId1,ordenTrabajoId,"N",1,
                                                                    precio,"Activo","N","Servicio creado automaticamente por migracion de ip publica",
                                                                    conComercial);  
                                   System.out.println("servicio id nuevo:"+servicioId1);
                                   System.out.println("valor:"+ip);
                                   //se graba la info ip
                                   System.out.println("grabar info ip");
                                   grabarInfoIpServicio(ip,mascara,gw,estadoServicio,"root","0.0.0.0",
                                                        new Date(),"PUBLICA","IPV4",servicioId1, conInfraestructura);
                                   System.out.println("info ip grabada");
                                   //se graba el historial del servicio
                                   System.out.println("grabar info historial");
                                   grabarHistorialServicio(servicioId1,"Activo",conComercial);
                               }
                            }
                       }
                     }
                     break;
                  case 15: 
                     System.out.println("ip wan:" + datos[j]);
                     if (idPunto != 0) {
                        // Line breaks are removed anywhere in the cell, not only at its ends.
                        String ipWan = datos[j].trim().replaceAll("[\n\r]", "");
                        if (!ipWan.equalsIgnoreCase("")) {
                           String ipMascara = "";
                           String gw = "";
                           if(ipWan.contains("GW")){
                                  String datoIpPub[] = ipWan.split("GW");
                                  ipMascara = datoIpPub[0].trim();
                                  gw = datoIpPub[1].trim();
                            }else{
                               if(ipWan.contains("GTW")){
                                  String datoIpPub[] = ipWan.split("GTW");
                                  ipMascara = datoIpPub[0].trim();
                                  gw = datoIpPub[1].trim();
                               }else{
                                  if(ipWan.contains("gw")){
                                      String datoIpPub[] = ipWan.split("gw");
                                      ipMascara = datoIpPub[0].trim();
                                      gw = datoIpPub[1].trim();
                                  }else{
                                     if(ipWan.contains("Gw")){
                                         String datoIpPub[] = ipWan.split("Gw");
                                         ipMascara = datoIpPub[0].trim();
                                         gw = datoIpPub[1].trim();
                                     }else{
                                        ipMascara = ipWan.trim();
                                     }
                                  }
                               }
                            }
                           String ip = "";
                           String mascara = "";
                           if (ipMascara.contains("/")) {
                              String[] datoIp = ipMascara.split("/");
                              ip = datoIp[0].trim();
                              if (datoIp.length>1) 
                              {
                                 mascara = obtenerIpMascara(datoIp[1].trim());
                              } else {
                                mascara = obtenerIpMascara("24");
                              }
                           } 
                           else {
                              ip = ipMascara;
                           }
                           
                           ipElemento = ip;
                           System.out.println("ip Wan:" + ip);
                           System.out.println("mascara:" + mascara);
                           if (!gw.equalsIgnoreCase("")) {
                              if(gw.contains(":")){
                                  gw = cleanDosPuntos(gw.trim());
                              }
                              System.out.println("gateway:" + gw);
                              // The WAN IP is stored against the row's idServicio, and only when a
                              // gateway is present.
                              grabarInfoIpServicio(ip,mascara,gw,estadoServicio,"root","0.0.0.0",
                                                   new Date(),"WAN","IPV4",idServicio, conInfraestructura);
                           }
                        }

                     }
                     break;
                  case 16: 
                     System.out.println("ip lan/mask:" + datos[j]);
                     //se recomienda ingresar el ip y la mascara en dos caracteristicas diferentes
                     if (idPunto != 0 && !datos[j].equalsIgnoreCase("")) {
                         String ipLan = "";
                         String mascara = "";
                         if (datos[j].contains("/")) {
                            String[] datoIp = datos[j].split("/");
                            ipLan = datoIp[0].trim();
                            if (datoIp.length>1) {
                               mascara = obtenerIpMascara(datoIp[1].trim());
                            } else {
                              mascara = obtenerIpMascara("24");
                            }
                            System.out.println("ip lan:" + ipLan);
                            System.out.println("mascara:" + mascara);
                            int idCaracteristica = obtenerIdCaracteristica("IP LAN", conComercial);
                            int idProductoCaracteristica = obtenerIdProductoCaracteristica(idCaracteristica, idProducto, conComercial);
                            grabarServicioProdCaract(ipLan, idServicio, idProductoCaracteristica, conComercial);
                            idCaracteristica = obtenerIdCaracteristica("MASCARA LAN", conComercial);
                            idProductoCaracteristica = obtenerIdProductoCaracteristica(idCaracteristica, idProducto, conComercial);
                            grabarServicioProdCaract(mascara, idServicio, idProductoCaracteristica, conComercial);
                         } else {
                            int idCaracteristica = obtenerIdCaracteristica("IP LAN", conComercial);
                            int idProductoCaracteristica = obtenerIdProductoCaracteristica(idCaracteristica, idProducto, conComercial);
                            grabarServicioProdCaract(datos[j].trim(), idServicio, idProductoCaracteristica, conComercial);
                         }
                     }
                     break;
                  case 17: 
                     System.out.println("ip radio:" + datos[j]);
                     if (idPunto != 0) {
                        String ipRadio = datos[j].trim().replaceAll("[\n\r]", "");
                        if (!ipRadio.equalsIgnoreCase("")) {
                           String ipMascara = "";
                           String gw = "";
                           if(ipRadio.contains("GW")){
                                  String datoIpPub[] = ipRadio.split("GW");
                                  ipMascara = datoIpPub[0].trim();
                                  gw = datoIpPub[1];
                            }else{
                               if(ipRadio.contains("GTW")){
                                  String datoIpPub[] = ipRadio.split("GTW");
                                  ipMascara = datoIpPub[0];
                                  gw = datoIpPub[1];
                               }else{
                                  if(ipRadio.contains("gw")){
                                      String datoIpPub[] = ipRadio.split("gw");
                                      ipMascara = datoIpPub[0];
                                      gw = datoIpPub[1];
                                  }else{
                                     if(ipRadio.contains("Gw")){
                                         String datoIpPub[] = ipRadio.split("Gw");
                                         ipMascara = datoIpPub[0];
                                         gw = datoIpPub[1];
                                     }else{
                                        ipMascara = ipRadio;
                                     }
                                  }
                               }
                            }
                           String ip = "";
                           String mascara = "";
                           if (ipMascara.contains("/")) {
                              String[] datoIp = ipMascara.split("/");
                              ip = datoIp[0].trim();
                              mascara = obtenerIpMascara(datoIp[1].trim());
                           } 
                           else {
                              ip = ipMascara.trim();
                           }
                           // The radio IP becomes the CPE IP only for rows whose column 2 is
                           // "RADIO". Since column 17 comes last, it then overrides any IP from
                           // columns 14 and 15.
                           if(tipo.equalsIgnoreCase("RADIO"))
                           {
                              ipElemento = ip;
                           }
                           System.out.println("ip Radio:" + ip);
                           System.out.println("mascara:" + mascara);
                           if (!gw.equalsIgnoreCase("")) {
                              if(gw.contains(":")){
                                  gw = cleanDosPuntos(gw.trim());
                              }
                              System.out.println("gateway:" + gw);
                              // The radio IP is stored with type "WAN", the same as column 15.
                              grabarInfoIpServicio(ip,mascara,gw,estadoServicio,"root","0.0.0.0",
                                                   new Date(),"WAN","IPV4",idServicio, conInfraestructura);
                           }
                            
                        }

                     }
                     break;
                  // Columns 18 to 22 are only printed; the location below uses fixed coordinates
                  // instead of these cells.
                  case 18: 
                     System.out.println("latitud:" + datos[j]);
                     break;
                  case 19: 
                     System.out.println("longitud:" + datos[j]);
                     break;
                  case 20: 
                     System.out.println("caja / par:" + datos[j]);
                     break;
                  case 21: 
                     System.out.println("revision cpe:" + datos[j]);
                     break;
                  case 22: 
                     System.out.println("acceso cpe:" + datos[j]);
                     break;
                  case 23: 
                     System.out.println("observaciones:" + datos[j]);
                     // This runs for every row, rejected or not, with whatever idServicio holds.
                     // That is 0 when no service was found, or -10 when the last service read was
                     // already migrated.
                     actualizarServicioObservacion(idServicio,datos[j], conComercial);
                     break;
                  case 24: 
                     break;
                  case 25: 
                     break;
               } //case
            } //for columnas
            
            // The CPE IP is the last non-empty one taken from column 14, then 15, then 17 for rows
            // whose type is RADIO. If there is none, the row is rejected, and this reason is added
            // even when the row was already rejected.
            if (ipElemento.equalsIgnoreCase("")){idPunto = 0;mensaje += ",NO TIENE IP EL CPE";}
            // Everything from here on is for an accepted row. The element goes first because the
            // IP, location, company and history rows all reference idElemento.
            if (idPunto != 0) {
               System.out.println("INGRESANDO ELEMENTO CPE" );
               // Each CPE gets a fresh id from SEQ_INFO_ELEMENTO.
               idElemento = obtenerSecuencia(conInfraestructura, "SEQ_INFO_ELEMENTO", "INFO_ELEMENTO");
               System.out.println("idElemento:" + idElemento);
               System.out.println("modeloElementoCpe:" + idModeloCpe);
               System.out.println("ingresando elemento");
               Statement stm = conInfraestructura.createStatement();
               PreparedStatement pstm = conInfraestructura.prepareStatement("INSERT INTO DB_INFRAESTRUCTURA.INFO_ELEMENTO (ID_ELEMENTO, MODELO_ELEMENTO_ID," +
                    " NOMBRE_ELEMENTO, DESCRIPCION_ELEMENTO, SERIE_LOGICA, VERSION_OS, USR_RESPONSABLE," +
                    " USR_CREACION, IP_CREACION, FE_CREACION, ESTADO) VALUES(?,?,?,?,?,?,?,?,?,?,?)", Statement.RETURN_GENERATED_KEYS);
               pstm.setInt(1, idElemento);
               pstm.setInt(2, idModeloCpe);
               // The CPE is named after the login, and its state is copied from the service state
               // found in column 3.
               pstm.setString(3, login);
               pstm.setString(4, "Dispositivo TTCO");
               pstm.setString(5, "0");
               pstm.setString(6, "ios");
               pstm.setString(7, "root");
               pstm.setString(8, "root");
               pstm.setString(9, "0.0.0.0");
               java.util.Date fecha = new java.util.Date();
               // With the GMT-5 calendar, the driver builds the stored timestamp in that offset
               // instead of the JVM's default zone.
               pstm.setTimestamp(10, new Timestamp(fecha.getTime()), Calendar.getInstance(TimeZone.getTimeZone("GMT-5:00")));
               pstm.setString(11, estadoServicio);
               pstm.execute();
               pstm.close();
              
               stm.close();
               idIpElemento = obtenerSecuencia(conInfraestructura, "SEQ_INFO_IP", "INFO_IP");
               System.out.println("ipElemento:" + idIpElemento);
               System.out.println("ingresando ip del elemento");
               stm = conInfraestructura.createStatement();
               
               pstm = conInfraestructura.prepareStatement("INSERT INTO DB_INFRAESTRUCTURA.INFO_IP (ID_IP, ELEMENTO_ID, IP," +
                  " VERSION_IP, USR_CREACION, IP_CREACION," +
                  " FE_CREACION, ESTADO) VALUES(?,?,?,?,?,?,?,?)", Statement.RETURN_GENERATED_KEYS);
               
               pstm.setInt(1, idIpElemento);
               pstm.setInt(2, idElemento);
               pstm.setString(3, ipElemento);
               pstm.setString(4, "IPV4");
               pstm.setString(5, "root");
               pstm.setString(6, "0.0.0.0");
               fecha = new java.util.Date();
               pstm.setTimestamp(7, new Timestamp(fecha.getTime()), Calendar.getInstance(TimeZone.getTimeZone("GMT-5:00")));
               pstm.setString(8, estadoServicio);
               pstm.execute();
               pstm.close();
               stm.close();
               //se crea registro de la ubicacion del elemento
               idUbicacion = obtenerSecuencia(conInfraestructura, "SEQ_INFO_UBICACION", "INFO_UBICACION");
               System.out.println("ingresando ubicacion");
               stm = conInfraestructura.createStatement();
               
               pstm = conInfraestructura.prepareStatement("INSERT INTO DB_INFRAESTRUCTURA.INFO_UBICACION (ID_UBICACION, PARROQUIA_ID," +
                  " USR_CREACION, IP_CREACION, FE_CREACION," +
                  " DIRECCION_UBICACION, LONGITUD_UBICACION, LATITUD_UBICACION, ALTURA_SNM) VALUES(?,?,?,?,?,?,?,?,?)", Statement.RETURN_GENERATED_KEYS);
               
               // The location uses the parish from column 4. The address is the fixed value "NA",
               // and longitude, latitude and altitude are all 1.
               pstm.setInt(1, idUbicacion);
               pstm.setInt(2, idParroquia);
               pstm.setString(3, "root");
               pstm.setString(4, "0.0.0.0");
               fecha = new java.util.Date();
               pstm.setTimestamp(5, new Timestamp(fecha.getTime()), Calendar.getInstance(TimeZone.getTimeZone("GMT-5:00")));
               pstm.setString(6, "NA");
               float f = 1;
               pstm.setFloat(7, f);
               pstm.setFloat(8, f);
               pstm.setFloat(9, f);
               pstm.execute();
               pstm.close();
               stm.close();
               //se crea registro de la empresa del elemento
               idEmpresaElemento = obtenerSecuencia(conInfraestructura, "SEQ_INFO_EMPRESA_ELEMENTO",
                                                                        "INFO_EMPRESA_ELEMENTO");
               System.out.println("ingresando empresa elemento");
                stm = conInfraestructura.createStatement();
               
               pstm = conInfraestructura.prepareStatement("INSERT INTO DB_INFRAESTRUCTURA.INFO_EMPRESA_ELEMENTO (ID_EMPRESA_ELEMENTO, EMPRESA_COD, ELEMENTO_ID, " +
                  "ESTADO, USR_CREACION, IP_CREACION," +
                  " FE_CREACION) VALUES(?,?,?,?,?,?,?)", Statement.RETURN_GENERATED_KEYS);
               
               pstm.setInt(1, idEmpresaElemento);
               // This is the same company code used for the work-order numbering at line 719.
               pstm.setString(2, "09");
               pstm.setInt(3, idElemento);
               pstm.setString(4, "Activo");
               pstm.setString(5, "root");
               pstm.setString(6, "0.0.0.0");
               fecha = new java.util.Date();
               pstm.setTimestamp(7, new Timestamp(fecha.getTime()), Calendar.getInstance(TimeZone.getTimeZone("GMT-5:00")));
               pstm.execute();
               pstm.close();
               stm.close();
               //se crea registro de la empresa elemento ubica
               idEmpresaElementoUbica = obtenerSecuencia(conInfraestructura, "SEQ_INFO_EMPRESA_ELEMENTO_UBI",
                                                                        "INFO_EMPRESA_ELEMENTO_UBICA");
               System.out.println("ingresando empresa elemento ubica");
               stm = conInfraestructura.createStatement();
               
               pstm = conInfraestructura.prepareStatement("INSERT INTO DB_INFRAESTRUCTURA.INFO_EMPRESA_ELEMENTO_UBICA (ID_EMPRESA_ELEMENTO_UBICACION, EMPRESA_COD, ELEMENTO_ID, " +
                  "UBICACION_ID, USR_CREACION, IP_CREACION," +
                  " FE_CREACION) VALUES(?,?,?,?,?,?,?)", Statement.RETURN_GENERATED_KEYS);
               
               pstm.setInt(1, idEmpresaElementoUbica);
               pstm.setString(2, "09");
               pstm.setInt(3, idElemento);
               pstm.setInt(4, idUbicacion);
               pstm.setString(5, "root");
               pstm.setString(6, "0.0.0.0");
               fecha = new java.util.Date();
               pstm.setTimestamp(7, new Timestamp(fecha.getTime()), Calendar.getInstance(TimeZone.getTimeZone("GMT-5:00")));
               pstm.execute();
               pstm.close();
               stm.close();
               //se crea registro de historial del elemento
               idHistorialElemento = obtenerSecuencia(conInfraestructura, "SEQ_INFO_HISTORIAL_ELEMENTO",
                                                                        "INFO_HISTORIAL_ELEMENTO");
               System.out.println("ingresando historial elemento...");
               stm = conInfraestructura.createStatement();
               
               pstm = conInfraestructura.prepareStatement("INSERT INTO DB_INFRAESTRUCTURA.INFO_HISTORIAL_ELEMENTO (ID_HISTORIAL, ELEMENTO_ID, ESTADO_ELEMENTO, " +
                  "USR_CREACION, IP_CREACION," +
                  " FE_CREACION) VALUES(?,?,?,?,?,?)", Statement.RETURN_GENERATED_KEYS);
               
               pstm.setInt(1, idHistorialElemento);
               pstm.setInt(2, idElemento);
               pstm.setString(3, "Activo");
               pstm.setString(4, "root");
               pstm.setString(5, "0.0.0.0");
               fecha = new java.util.Date();
               pstm.setTimestamp(6, new Timestamp(fecha.getTime()), Calendar.getInstance(TimeZone.getTimeZone("GMT-5:00")));
               pstm.execute();
               pstm.close();
               stm.close();
              System.out.println("ingresando interfaces del cpe");
               // The CPE's interfaces are created from its model before one of them is chosen for
               // the link.
               crearInterfacesElementos(idElemento,idModeloCpe, conInfraestructura);
               int idInterfaceCpe = 0;
              System.out.println("grabando enlace");
               // The link and the service update happen only when column 6 found an element.
               // Otherwise the CPE is created but left unlinked.
               if(idElementoDslam != 0){
                  int idUM = obtenerTipoMedio(conInfraestructura, "Cobre");  
                  System.out.println("um:"+idUM);
                  idInterfaceCpe = obtenerInterfacesCpe(conInfraestructura,idElemento);
                  System.out.println("interface cpe:"+idInterfaceCpe);
                  // The link takes the service's current state from the commercial database.
                  grabarEnlace(idInterfaceDslam, idInterfaceCpe,idUM,getEstadoDelServicio(idServicio,conComercial), conInfraestructura);
                  //si el estado del servicio es cancel/cancelado, se mantiene el estado original de la interface
                  if(!getEstadoDelServicio(idServicio,conComercial).equalsIgnoreCase("Cancel")
                     && !getEstadoDelServicio(idServicio,conComercial).equalsIgnoreCase("Cancelado"))
                  {
                   System.out.println("actualizando estado interface dslam");
                   actualizarEstadoInterfaceDslam(idInterfaceDslam, conInfraestructura);
                  }
               }
               System.out.println("actualizar servicio");
               if(idElementoDslam != 0){
                 System.out.println("cobre");
                  System.out.println("idTipoMedio:"+ultimaMilla);
                 // This ties the service to the element and interface from columns 6 and 7, the
                 // medium chosen in column 6, and the new CPE and its interface.
                 actualizarServicio(idElementoDslam,idInterfaceDslam,idServicio,ultimaMilla,idElemento,idInterfaceCpe, 
                 conComercial);     
               }
               System.out.println("se actualizo");   
            } 
            else {
               System.out.println("NO SE MIGRO");
               // The entry reads "login, estado, mensaje", and mensaje starts with a comma. For
               // example: "cli01, Activo, ,NO HAY PARROQUIA - X".
               noMigrados.add(login + ", " + estado + ", " + mensaje);
            }
            System.out.println("------------------");
         } //for filas
         

      } catch (Exception e) {
         // One catch surrounds the whole row loop. The first exception in any row ends the run:
         // later rows are never read, and since the exception is only printed, the caller sees a
         // normal return.
         System.out.println(e);
      }
   }
}
